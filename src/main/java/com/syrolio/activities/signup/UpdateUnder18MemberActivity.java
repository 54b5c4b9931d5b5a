package com.syrolio.activities.signup;

import android.annotation.SuppressLint;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.util.enums.AgeGroup;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Updates the details of a dependant under 18.
 */
@SuppressLint("Registered")
@EActivity
public class UpdateUnder18MemberActivity extends BaseActivity {

    @Extra("dcaDepententWarning")
    String dependentWarning;
    @Extra("familyMemberIndex")
    int familyMemberIndex;
    @Extra("familyMemberAgeGroup")
    AgeGroup ageGroup;
    @Extra("familyMemberReferenceNumber")
    String familyMemberReference;
    @Extra("familyMemberFullName")
    String familyMemberFullName;
    @Extra("familyMemberDateOfBirth")
    String familyMemberDateOfBirth;
}
