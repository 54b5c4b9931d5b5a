/*
 * Built on AndroidAnnotations: @EActivity sets the layout and @Extra fills the profile flag from
 * the intent. setupButtons runs after the views are bound and gives each button a
 * BeforeYouBookClickListener built with this activity and an index.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Information shown before booking; continue opens the booking journey.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_before_you_book)
public class BeforeYouBookActivity extends BaseActivity {

    /**
     * Passed unchanged to the booking screen; false when the extra is missing.
     */
    @Extra("actionProfileCompleted")
    boolean actionProfileCompleted;

    @AfterViews
    void setupButtons() {
        findViewById(R.id.primary_button).setOnClickListener(new BeforeYouBookClickListener(this, 0));
        findViewById(R.id.secondary_button).setOnClickListener(new BeforeYouBookClickListener(this, 1));
    }

    public static void onPrimaryButtonClick(BeforeYouBookActivity activity, View view) {
        NavigationManager.openBookAppointmentActivity(activity, activity.actionProfileCompleted);
        // This screen finishes right after opening the booking screen.
        activity.finish();
    }

    public static void onSecondaryButtonClick(BeforeYouBookActivity activity, View view) {
        activity.finish();
    }
}
