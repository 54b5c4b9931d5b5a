/*
 * Dispatches taps on clickable text spans across several unrelated screens, with one class serving
 * all of them. The target is held as a plain Object, and the action id chosen at construction
 * decides both the type it is cast to and the method that runs. The links range from notes
 * completion on past appointments to help, FAQ, contact-us and footer links on sign-up, profile,
 * triage and diagnostic screens.
 */
package com.syrolio.activities.appointment;

import com.syrolio.activities.authentication.VerifyGuardianshipWhyAskingLinkActivity.VerifyGuardianshipWhyAskingLinkActivity;
import com.syrolio.activities.medhistory.diagnostictest.DiagnosticTestsActivity;
import com.syrolio.activities.profile.ProfileGPDetailsActivity;
import com.syrolio.activities.signup.ActivationHelpActivity;
import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireFragment;
import com.syrolio.features.booking.triagequestionnaire.questions.fileupload.fragments.FileUploadTriageQuestionFragment;
import com.syrolio.fragments.complete_profile.ContactDetailsFragment;
import com.syrolio.fragments.profile.OneTimeAccessCodeFragment;
import com.syrolio.listeners.OnStringClickListener;
import com.syrolio.views.appointment.notes.AppointmentNotesConsentView;

public final class StringClickDispatcher implements OnStringClickListener {
    public final int actionId;
    /**
     * Must be an instance of the type that the action id's branch casts to; a mismatched pair
     * compiles but throws ClassCastException on the first tap.
     */
    public final Object target;

    public StringClickDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onStringClicked() {
        // Ids 0 to 10 each map to one screen; for example, id 5 casts the target to
        // ProfileGPDetailsActivity and calls its footer-link handler.
        switch (actionId) {
            case 0:
                ((AppointmentDetailsPastActivity) target).onCompleteNotesClicked();
                return;
            case 1:
                HealthReviewInfoActivity.onLinkClicked((HealthReviewInfoActivity) target);
                return;
            case 2:
                ((ReferralConsentInfoActivity) target).onContactUsClicked();
                return;
            case 3:
                ((VerifyGuardianshipWhyAskingLinkActivity) target).openFaqsInBrowser();
                return;
            case 4:
                ((DiagnosticTestsActivity) target).openContactUs();
                return;
            case 5:
                ProfileGPDetailsActivity.onFooterLinkClicked((ProfileGPDetailsActivity) target);
                return;
            case 6:
                ActivationHelpActivity.onHelpLinkClicked((ActivationHelpActivity) target);
                return;
            case 7:
                TriageQuestionnaireFragment.openWhatWeDoNotTreat((TriageQuestionnaireFragment) target);
                return;
            case 8:
                FileUploadTriageQuestionFragment.onPhotoInstructionsLinkClicked((FileUploadTriageQuestionFragment) target);
                return;
            case 9:
                ((ContactDetailsFragment) target).onClickHereFooterClicked();
                return;
            case 10:
                ((OneTimeAccessCodeFragment) target).onClickHereFooterAction();
                return;
            // Every id outside 0 to 10 treats the target as an AppointmentNotesConsentView and
            // runs its consent-link handler.
            default:
                AppointmentNotesConsentView.onConsentLinkClicked((AppointmentNotesConsentView) target);
                return;
        }
    }
}
