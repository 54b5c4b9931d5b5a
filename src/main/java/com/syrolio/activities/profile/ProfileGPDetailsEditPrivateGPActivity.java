package com.syrolio.activities.profile;

import android.annotation.SuppressLint;
import android.widget.CompoundButton;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Edits the private GP of the user or a dependant.
 */
@SuppressLint("Registered")
@EActivity
public class ProfileGPDetailsEditPrivateGPActivity extends BaseActivity {

    @Extra("addDependantGpDetails")
    boolean addDependantGpDetails;
    @Extra("patientId")
    String patientId;

    boolean hasPrivateGp;

    public static void onPrivateGpToggled(ProfileGPDetailsEditPrivateGPActivity activity, CompoundButton button, boolean isChecked) {
        activity.hasPrivateGp = isChecked;
    }
}
