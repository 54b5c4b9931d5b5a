/*
 * Builds the dependant form for the requested age group, fills its pickers from three server
 * lists, and on done turns the form into a request. loadPickerValues stores the loaded titles,
 * genders and relationships in fields. onDoneClicked later searches those fields to swap the
 * picked names for server ids; until the lists arrive they are empty and no id is set. GP details
 * come from the parent's record, from a result delivered to onActivityResult, or start blank. Any
 * other result that carries a data URI goes to the form as an added file.
 */
package com.syrolio.activities.signup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.RelationshipManagerContract;
import com.syrolio.managers.SignUpManagerContract;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.models.familymember.FamilyMember;
import com.syrolio.util.enums.AgeGroup;
import com.syrolio.views.DcaToggleView;
import com.syrolio.views.familymember.FamilyMemberOverEightTeenView;
import com.syrolio.views.familymember.FamilyMemberUnderEighteenView;
import com.syrolio.views.familymember.FamilyMemberView;
import com.syrolio.webservice.entities.DcaGender;
import com.syrolio.webservice.entities.DcaGpDetails;
import com.syrolio.webservice.entities.DcaRelationship;
import com.syrolio.webservice.entities.DcaTitle;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.retrofit.services.UserIndependentDataService;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Single;

/**
 * Adds a dependant (under or over 18) to the account: the form of FamilyMemberView for the age
 * group, filled with the titles, genders and relationships the server lists; done sends it through
 * SignUpManager and returns RESULT_OK with the age group to the caller.
 */
@SuppressLint("Registered")
@EActivity
public class AddFamilyMemberActivity extends BaseActivity {

    /**
     * When null, no covered-members warning is shown.
     */
    @Extra("dcaDepententWarning")
    String dependentWarning;
    @Extra("familyMemberIndex")
    int familyMemberIndex;
    /**
     * Only Over18 selects the adult form and request; every other value, including null when the
     * extra is absent, takes the under-18 path. The same value is handed back in the result.
     */
    @Extra("familyMemberAgeGroup")
    AgeGroup ageGroup;

    @Inject
    UserManagerContract userManager;
    @Inject
    SignUpManagerContract signUpManager;
    @Inject
    UserIndependentDataService uidService;
    @Inject
    RelationshipManagerContract relationshipManager;

    /**
     * Created in onCreate before any listener that reads it can fire.
     */
    private FamilyMemberView<?> familyMemberView;
    /** The GP practice entered for the child through the GP details button, if any. */
    @Nullable
    private DcaGpDetails enteredGpDetails;
    /**
     * These three lists are empty until loadPickerValues succeeds, so a done click before then
     * leaves the title, gender and relationship ids unset.
     */
    private List<DcaTitle> titles = new ArrayList<>();
    private List<DcaGender> genders = new ArrayList<>();
    private List<DcaRelationship> relationships = new ArrayList<>();

    /**
     * Returns the age group extra of the given activity as an Object; null if the extra was not
     * set.
     */
    public static Object provideLazyValue(AddFamilyMemberActivity activity) {
        return activity.ageGroup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_member);
        DcaUser user = userManager.getUser();
        // The adult form takes a flag read from the signed-in user, which is false when no user is
        // loaded.
        familyMemberView = ageGroup == AgeGroup.Over18
                ? new FamilyMemberOverEightTeenView(this, user != null && user.isAxaHp())
                : new FamilyMemberUnderEighteenView(this);
        familyMemberView.setPublicHealthUser(userManager.isNhsUser());
        // The parent's GP is preloaded so the "same GP" choice has details to use; with no user,
        // onDoneClicked falls back to other details.
        if (user != null) {
            familyMemberView.setGpDetails(new DcaGpDetails(user));
        }
        familyMemberView.setupViews();
        ((DcaToggleView) findViewById(R.id.same_gp_practice_toggle_view)).setToggleText(getString(R.string.activity_add_family_member_same_gp));
        ((DcaToggleView) findViewById(R.id.does_not_have_gp_toggle_view)).setToggleText(getString(R.string.activity_add_family_member_no_gp));
        ((DcaToggleView) findViewById(R.id.enter_gp_details_toggle_view)).setToggleText(getString(R.string.activity_add_family_member_enter_gp));
        if (dependentWarning != null) {
            familyMemberView.showFamilyMembersCoveredWarning(dependentWarning);
        }
        disposables.add(familyMemberView.setDoneButtonOnClickListener(view -> onDoneClicked()));
        familyMemberView.setCancelButtonOnClickListener(view -> finish());
        loadPickerValues();
    }

    private void loadPickerValues() {
        boolean under18 = ageGroup != AgeGroup.Over18;
        // All three sources must succeed before any picker is filled. firstOrError takes one
        // emission from each title and gender stream, and an empty stream counts as an error.
        // Under 18 uses its own title list. Any failure shows the general server error and leaves
        // the pickers empty.
        disposables.add(Single.zip(
                        (under18 ? uidService.getUnder18Titles() : uidService.getTitles()).firstOrError(),
                        uidService.getGenders().firstOrError(),
                        relationshipManager.getRelationshipList(),
                        (t, g, r) -> {
                            titles = t;
                            genders = g;
                            relationships = r;
                            return Boolean.TRUE;
                        })
                .observeOn(schedulerProvider.ui())
                .subscribe(loaded -> {
                    // Only names go to the pickers; onDoneClicked maps a picked name back to its
                    // entry by matching the name, not by position.
                    ArrayList<String> titleNames = new ArrayList<>();
                    for (DcaTitle title : titles) titleNames.add(title.getName());
                    ArrayList<String> genderNames = new ArrayList<>();
                    for (DcaGender gender : genders) genderNames.add(gender.getGenderName());
                    ArrayList<String> relationshipNames = new ArrayList<>();
                    for (DcaRelationship relationship : relationships) relationshipNames.add(relationship.getRelationshipName());
                    familyMemberView.setTitlePickerValues(titleNames);
                    familyMemberView.setGenderPickerValues(genderNames);
                    familyMemberView.setRelationshipPickerValues(relationshipNames);
                }, throwable -> showGeneralServerError()));
    }

    /**
     * The form's names become the ids the server takes; then the dependant is sent.
     */
    private void onDoneClicked() {
        // An invalid field or email returns early, leaving the form open for correction.
        if (!familyMemberView.validateFields() || !familyMemberView.isEmailValid()) {
            return;
        }
        hideKeyboard();
        FamilyMember member = familyMemberView.getFamilyMember();
        // Ids are found by exact name match. With no match the id stays as the member had it, and
        // with duplicate names the last match wins. For example, if "Mr" has id 3, titleId becomes
        // "3".
        for (DcaTitle title : titles) {
            if (title.getName().equals(member.getTitle())) member.setTitleId(String.valueOf(title.getId()));
        }
        for (DcaGender gender : genders) {
            if (gender.getGenderName().equals(member.getGender())) member.setGenderId(String.valueOf(gender.getGenderId()));
        }
        for (DcaRelationship relationship : relationships) {
            if (relationship.getRelationshipName().equals(member.getRelationship())) {
                member.setRelationshipId(String.valueOf(relationship.getRelationshipId()));
            }
        }
        // The same-as-parent details are used when chosen and known. Otherwise, entered details
        // are used when chosen and already received. Failing both, a new empty DcaGpDetails is
        // used. Whichever object is picked then gets the no-GP and public-health flags.
        DcaGpDetails gpDetails = familyMemberView.hasSameGpAsParent() && familyMemberView.getGpDetails() != null
                ? familyMemberView.getGpDetails()
                : familyMemberView.hasEnteredGpDetails() && enteredGpDetails != null ? enteredGpDetails : new DcaGpDetails();
        gpDetails.setDontHaveRegisteredGp(familyMemberView.doesNotHaveRegisteredGp());
        gpDetails.setPublicHealth(userManager.isNhsUser());
        DcaUser user = userManager.getUser();
        // Adults go through addOver18DependentNewResponse with the user flag (false with no user);
        // every other group uses addDependant. Both pass four nulls before the GP details.
        Single<?> request = ageGroup == AgeGroup.Over18
                ? signUpManager.addOver18DependentNewResponse(ageGroup, null, null, null, null, gpDetails, member,
                        user != null && user.isAxaHp())
                : signUpManager.addDependant(ageGroup, null, null, null, null, gpDetails, member);
        showLoader();
        disposables.add(request.observeOn(schedulerProvider.ui()).subscribe(response -> {
            dismissLoader();
            // A Retrofit response with an unsuccessful HTTP status is an error even though no
            // exception was raised. Any other response type counts as success.
            if (response instanceof retrofit2.Response && !((retrofit2.Response<?>) response).isSuccessful()) {
                showGeneralServerError();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("familyMemberAgeGroup", ageGroup));
            finish();
        }, throwable -> {
            dismissLoader();
            showGeneralServerError();
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A GP result replaces enteredGpDetails with the practice and code extras. A cancelled GP
        // result is ignored, and the return keeps it from reaching the file handling below.
        if (requestCode == NavigationManager.REQUEST_CODE_UPDATE_USER_PRIVATE_GP) {
            if (resultCode == RESULT_OK && data != null) {
                enteredGpDetails = new DcaGpDetails();
                enteredGpDetails.setGpPractice(data.getStringExtra("gpPractice"));
                enteredGpDetails.setGpPracticeNacsCode(data.getStringExtra("nacsCode"));
                familyMemberView.setDependantGpDetails(enteredGpDetails);
            }
            return;
        }
        // Every other request code counts as a file pick, but only when the result carries a data
        // URI.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            familyMemberView.handleAddedFile(data);
        }
    }
}
