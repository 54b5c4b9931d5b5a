/*
 * Walks a member through the profile steps still missing, in the fixed order contact details, GP
 * details, emergency contact, with one step fragment at a time in content_layout. The status extra
 * passed at launch decides the first step and, each time a step reports completion through its
 * listener callback, which step comes next. This activity never updates that status, so it
 * reflects the profile as it was at launch. Fragments report whether their fields are valid, which
 * shows or hides the shared continue button, and a continue tap is handed to whichever fragment is
 * showing. Once no step is left, the member goes to verification or to the main screen.
 */
package com.syrolio.activities.partnerportal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.domain.model.DcaProfileCompletionStatus;
import com.syrolio.fragments.complete_profile.ContactDetailsFragment;
import com.syrolio.fragments.complete_profile.EmergencyContactFragment;
import com.syrolio.fragments.complete_profile.GpDetailsFragment;
import com.syrolio.listeners.ContinueButtonContract;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.PartnerPortalNavigationManager;
import com.syrolio.util.UIUtils;
import com.syrolio.views.profile.CompleteProfileStepsView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

import javax.inject.Inject;

/**
 * Implements all three step listeners, so each step fragment can call back into the activity that
 * hosts it.
 */
@SuppressLint("Registered")
@Fullscreen
@EActivity(R.layout.activity_complete_profile)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class CompleteProfileFlowActivity extends BaseActivity implements
        ContactDetailsFragment.ContactDetailsListener,
        EmergencyContactFragment.EmergencyContactListener,
        GpDetailsFragment.GpDetailsListener {

    private static final String TAG = "CompleteProfileFlowAct";

    @ViewById(R.id.complete_profile_layout)
    ViewGroup viewGroup;

    /**
     * The caller must supply this extra: startCompletingProfile and the completion callbacks call
     * methods on it directly.
     */
    @Extra("profileStatus")
    DcaProfileCompletionStatus profileCompletionStatus;

    /**
     * When the extra is absent this stays false, so a finished flow goes to the main screen rather
     * than to verification.
     */
    @Extra("userNeedsVerification")
    boolean userNeedsVerification;

    @ViewById(R.id.exit_button)
    Button exitButton;

    @ViewById(R.id.continue_button)
    Button continueButton;

    @Inject
    PartnerPortalNavigationManager partnerPortalNavigationManager;

    /**
     * Created in setupHeaders, so the step-opened callbacks that mark the active step need
     * setupHeaders to have run first.
     */
    private CompleteProfileStepsView completeProfileStepsView;

    @Override
    public boolean shouldDisableLogout() {
        return true;
    }

    private void hideContinueButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so switching validity
        // does not shift the views around it.
        continueButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Main is opened on a new task, which takes this activity off the back stack, so back from the
     * next screen does not return into the completed flow. A member with a booked appointment lands
     * on Home; one with none yet, on Get Started.
     */
    private void navigateToMain() {
        partnerPortalNavigationManager.checkForBookedAppointmentAndNavigate(this);
    }

    private void navigateToNextScreen() {
        // Verification takes priority: when the flag is set, the main screen is not opened from
        // here at all.
        if (userNeedsVerification) {
            navigateToVerificationScreens();
        } else {
            navigateToMain();
        }
    }

    private void navigateToVerificationScreens() {
        NavigationManager.openVerificationFlowActivity(this, true);
        // Finishing removes this flow from the back stack, so back from verification does not
        // reopen it.
        finish();
    }

    private void onContinueClicked() {
        // Every fragment placed in content_layout is expected to implement ContinueButtonContract,
        // because the tap is cast and handed to it.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_layout);

        // A fragment that is added but not visible does not receive the tap.
        if (currentFragment != null && currentFragment.isVisible()) {
            ContinueButtonContract nextInterface = (ContinueButtonContract) currentFragment;
            nextInterface.onContinueTapped();
        }
    }

    /**
     * A practice entered by hand (GPAddressView opens that screen from this activity) goes to the GP step.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The practice is passed on only on RESULT_OK with data and only while the GP step is the
        // fragment on screen; a cancelled result or any other step does nothing.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.content_layout);
        if (requestCode == NavigationManager.REQUEST_CODE_ENTER_PRIVATE_GP_PRACTICE && resultCode == RESULT_OK
                && data != null && currentFragment instanceof GpDetailsFragment) {
            ((GpDetailsFragment) currentFragment).onGpPracticeEntered(data.getStringExtra("gpPractice"));
        }
    }

    private void openContactDetails() {
        NavigationManager.openContactDetailsFragment(this, null, false);
    }

    private void openEmergencyContact() {
        NavigationManager.openEmergencyContactFragment(this, null, true);
    }

    private void openGpDetails() {
        NavigationManager.openGpDetailsFragment(this, null, true);
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole flow instead of going back one step, just as the exit button does.
        finish();
    }

    @Override
    public void onContactDetailsCompleted() {
        // Example: launched with contact incomplete, GP complete and emergency incomplete, the
        // combined check fails and GP is complete, so emergency contact opens next; with GP and
        // emergency both complete, navigation happens at once.
        if (profileCompletionStatus.areGpDetailsComplete() && profileCompletionStatus.areEmergencyContactDetailsComplete()) {
            navigateToNextScreen();
        } else {
            if (!profileCompletionStatus.areGpDetailsComplete()) {
                openGpDetails();
            } else {
                openEmergencyContact();
            }
        }
    }

    @Override
    public void onContactDetailsFieldsNotValid() {
        hideContinueButton();
    }

    @Override
    public void onContactDetailsFieldsValid() {
        showContinueButton();
    }

    @Override
    public void onContactDetailsOpened() {
        completeProfileStepsView.setContactDetailsActive();
    }

    @Override
    public void onEmergencyContactCompleted() {
        navigateToNextScreen();
    }

    @Override
    public void onEmergencyContactFieldsNotValid() {
        hideContinueButton();
    }

    @Override
    public void onEmergencyContactFieldsValid() {
        showContinueButton();
    }

    @Override
    public void onEmergencyContactOpened() {
        completeProfileStepsView.setEmergencyContactActive();
    }

    @Override
    public void onGpDetailsCompleted() {
        // Contact details are not checked here because they come first in the order, so they are
        // already done by the time the GP step finishes.
        if (profileCompletionStatus.areEmergencyContactDetailsComplete()) {
            navigateToNextScreen();
        } else {
            openEmergencyContact();
        }
    }

    @Override
    public void onGpDetailsFieldsNotValid() {
        hideContinueButton();
    }

    @Override
    public void onGpDetailsFieldsValid() {
        showContinueButton();
    }

    @Override
    public void onGpDetailsOpened() {
        completeProfileStepsView.setGpDetailsActive();
    }

    @AfterViews
    public void setupViews() {
        UIUtils.setTransparentStatusBar(this);
        // Order matters: setupHeaders creates completeProfileStepsView before
        // startCompletingProfile opens a fragment whose opened callback uses it.
        setupHeaders();
        startCompletingProfile();
    }

    private void setupHeaders() {
        viewGroup.setOnClickListener(view -> {
            // Tapping empty space in the root layout dismisses the keyboard.
            hideKeyboard();
        });

        completeProfileStepsView = new CompleteProfileStepsView(this);

        exitButton.setOnClickListener(view -> {
            finish();
        });

        continueButton.setOnClickListener(view -> {
            onContinueClicked();
        });
    }

    private void showContinueButton() {
        continueButton.setVisibility(View.VISIBLE);
    }

    private void startCompletingProfile() {
        // Opens the first incomplete step and returns. For example, contact complete and GP
        // incomplete opens GP details. When all three are complete, no step is shown and the flow
        // moves straight on.
        boolean isContactDetailsComplete = profileCompletionStatus.areContactDetailsComplete();

        if (!isContactDetailsComplete) {
            openContactDetails();
            return;
        }

        boolean isGpDetailsComplete = profileCompletionStatus.areGpDetailsComplete();

        if (!isGpDetailsComplete) {
            openGpDetails();
            return;
        }

        boolean isEmergencyContactDetailsComplete = profileCompletionStatus.areEmergencyContactDetailsComplete();

        if (!isEmergencyContactDetailsComplete) {
            openEmergencyContact();
            return;
        }

        navigateToNextScreen();
    }
}
