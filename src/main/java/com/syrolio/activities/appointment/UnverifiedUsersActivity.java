/*
 * Offers an unverified user three exits. The header button closes the screen. The action button
 * starts the verification flow with true and closes this screen. The footer button passes the
 * bookServiceNavigation extra and the activity to NavigationManager.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.view.View;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Shown to users who are not verified yet before a booking.
 */
@SuppressLint("Registered")
@EActivity
public class UnverifiedUsersActivity extends BaseActivity {

    @Extra("actionProfileCompleted")
    boolean actionProfileCompleted;
    /**
     * Passed unchanged to handleUnverifiedUsersNavigation, and null when the caller sent none.
     */
    @Extra("bookServiceNavigation")
    String bookServiceNavigation;

    public static void onHeaderButtonClicked(UnverifiedUsersActivity activity, View view) {
        activity.finish();
    }

    public static void onActionButtonClicked(UnverifiedUsersActivity activity, View view) {
        NavigationManager.openVerificationFlowActivity(activity, true);
        activity.finish();
    }

    public static void onFooterButtonClicked(UnverifiedUsersActivity activity, View view) {
        NavigationManager.handleUnverifiedUsersNavigation(activity.bookServiceNavigation, activity);
    }
}
