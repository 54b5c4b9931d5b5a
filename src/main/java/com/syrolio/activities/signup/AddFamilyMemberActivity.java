package com.syrolio.activities.signup;

import android.annotation.SuppressLint;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.util.enums.AgeGroup;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Adds a dependant (under or over 18) to the account.
 */
@SuppressLint("Registered")
@EActivity
public class AddFamilyMemberActivity extends BaseActivity {

    @Extra("dcaDepententWarning")
    String dependentWarning;
    @Extra("familyMemberIndex")
    int familyMemberIndex;
    @Extra("familyMemberAgeGroup")
    AgeGroup ageGroup;

    public static Object provideLazyValue(AddFamilyMemberActivity activity) {
        return activity.ageGroup;
    }
}
