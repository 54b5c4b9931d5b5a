package com.syrolio.activities.signup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.SignUpManagerContract;
import com.syrolio.models.familymember.FamilyMember;
import com.syrolio.util.enums.AgeGroup;
import com.syrolio.views.familymember.FamilyMemberUpdateUnderEighteen;
import com.syrolio.views.familymember.FamilyMemberView;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import javax.inject.Inject;

/**
 * Updates the details of a dependant under 18: the add-member form in its update form, filled with
 * the child's name and birth date; done sends the new names through SignUpManager and returns
 * RESULT_OK with the age group to the caller.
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

    @Inject
    SignUpManagerContract signUpManager;

    private FamilyMemberView<?> familyMemberView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_member);
        familyMemberView = new FamilyMemberUpdateUnderEighteen(this);
        familyMemberView.setupViews();
        // Only the names are updated: the GP choices of the add form stay hidden.
        for (int id : new int[]{R.id.same_gp_practice_toggle_view, R.id.does_not_have_gp_toggle_view,
                R.id.enter_gp_details_toggle_view, R.id.gp_details_button}) {
            findViewById(id).setVisibility(View.GONE);
        }
        familyMemberView.setupUpdateMemberDetails(familyMemberFullName, familyMemberDateOfBirth);
        if (dependentWarning != null) {
            familyMemberView.showFamilyMembersCoveredWarning(dependentWarning);
        }
        disposables.add(familyMemberView.setDoneButtonOnClickListener(view -> onDoneClicked()));
        familyMemberView.setCancelButtonOnClickListener(view -> finish());
    }

    /**
     * The child goes by the first name given, which is sent as the preferred name too.
     */
    private void onDoneClicked() {
        if (!familyMemberView.validateFields()) {
            return;
        }
        hideKeyboard();
        FamilyMember member = familyMemberView.getFamilyMember();
        showLoader();
        disposables.add(signUpManager.updateDependent(familyMemberReference, member.getFirstName(), member.getLastName(),
                        member.getFirstName())
                .observeOn(schedulerProvider.ui())
                .subscribe(response -> {
                    dismissLoader();
                    setResult(RESULT_OK, new Intent().putExtra("familyMemberAgeGroup", ageGroup));
                    finish();
                }, throwable -> {
                    dismissLoader();
                    showGeneralServerError();
                }));
    }
}
