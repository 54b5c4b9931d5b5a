/*
 * Routes one View click to one of thirty handlers, picked by an integer id that is fixed at
 * construction together with the object owning that handler. The constructor only stores the pair.
 * onClick switches on the id, casts the stored target to the type that case expects, and passes it
 * along with the clicked View. The pair must match, because a wrong id and target combination is
 * not detected when the listener is built and throws ClassCastException only when the view is
 * clicked. Each instance keeps its own target and id, and no state is shared between instances.
 */
package com.syrolio.features.booking.appointmentdetails.ui.fragments;

import android.view.View;

import com.syrolio.databinding.SelectGuardianViewBinding;
import com.syrolio.dialogs.QuickConsultPathwayExitDialog;
import com.syrolio.features.booking.guardrail.EmergencyGuardRailDialog;
import com.syrolio.features.booking.healthcategory.HealthCategoriesFragment;
import com.syrolio.features.booking.healthconcern.HealthConcernsFragment;
import com.syrolio.features.multipleGuardianship.ui.AdultAvailabilityDialog;
import com.syrolio.features.multipleGuardianship.ui.AppointmentInProgressDialog;
import com.syrolio.features.multipleGuardianship.ui.SelectGuardianView;
import com.syrolio.features.payment.ui.PaymentWebViewDialog;
import com.syrolio.features.quickconsult.home.ui.QuickConsultResponseTimeFragment;
import com.syrolio.features.quickconsult.home.ui.details.QuickConsultClinicalActionView;
import com.syrolio.features.quickconsult.home.ui.details.QuickConsultOutcomeMessageView;
import com.syrolio.features.quickconsult.intro.ui.QuickConsultOverlaysFragment;
import com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwayPagerFragment;
import com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwaySectionFragment;
import com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwaySelectorFragment;
import com.syrolio.features.quickconsult.pathways.ui.overview.QuickConsultOverviewFragment;
import com.syrolio.features.quickconsult.shared.ui.QuickConsultActivity;
import com.syrolio.fragments.appointment.book.RescheduleAppointmentFragment;
import com.syrolio.fragments.common.InformationFragment;
import com.syrolio.fragments.complete_profile.EmergencyContactFragment;
import com.syrolio.fragments.medicalhistory.AlcoholGuidelinesFragment;
import com.syrolio.fragments.myhealth.MyHealthBookingFragment;
import com.syrolio.fragments.myhealth.MyHealthCarouselFragment;
import com.syrolio.fragments.myhealth.MyHealthContentRatingFragment;
import com.syrolio.fragments.myhealth.adapter.MyHealthQuestionnaireAdapter;
import com.syrolio.viewmodels.prescriptions.PrescriptionsDeliveryViewModel;
import com.syrolio.viewmodels.prescriptions.PrescriptionsReviewOrderViewModel;
import com.syrolio.views.DcaGreyPicker;
import com.syrolio.views.SmileyRatingBarView;

// Shared click listener; id selects which screen handler receives the click.
public final class MultiScreenClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Each value from 0 to 28 maps to its own case, and every other
     * value, including negatives, falls to the SmileyRatingBarView branch.
     */
    public final int id;
    /**
     * Held as Object so one listener class can serve every screen type. Its real type must be the
     * one the id's case casts to; for example, id 3 needs a HealthCategoriesFragment.
     */
    public final Object target;

    /**
     * Stores both values without any check. A null target passes every cast, so cases 26 and 27,
     * which call a method on it, would throw NullPointerException, while the other cases hand null
     * on to their static handler.
     */
    public MultiScreenClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its handler, so exactly one handler runs per click.
        switch (id) {
            case 0:
                AppointmentDetailsFragment.onViewClicked((AppointmentDetailsFragment) target, view);
                return;
            case 1:
                AppointmentPreferencesFragment.onViewClicked((AppointmentPreferencesFragment) target, view);
                return;
            case 2:
                EmergencyGuardRailDialog.onViewClicked((EmergencyGuardRailDialog) target, view);
                return;
            case 3:
                HealthCategoriesFragment.onViewClicked((HealthCategoriesFragment) target, view);
                return;
            case 4:
                HealthConcernsFragment.onViewClicked((HealthConcernsFragment) target, view);
                return;
            case 5:
                AdultAvailabilityDialog.onViewClicked((AdultAvailabilityDialog) target, view);
                return;
            case 6:
                AppointmentInProgressDialog.onViewClicked((AppointmentInProgressDialog) target, view);
                return;
            case 7:
                // Unlike the other cases, the target here is a SelectGuardianViewBinding rather
                // than the view itself, and the handler called is onBindingClicked.
                SelectGuardianView.onBindingClicked((SelectGuardianViewBinding) target, view);
                return;
            case 8:
                PaymentWebViewDialog.onViewClicked((PaymentWebViewDialog) target, view);
                return;
            case 9:
                QuickConsultResponseTimeFragment.onViewClicked((QuickConsultResponseTimeFragment) target, view);
                return;
            case 10:
                QuickConsultClinicalActionView.onViewClicked((QuickConsultClinicalActionView) target, view);
                return;
            case 11:
                QuickConsultOutcomeMessageView.onViewClicked((QuickConsultOutcomeMessageView) target, view);
                return;
            case 12:
                QuickConsultOverlaysFragment.onViewClicked((QuickConsultOverlaysFragment) target, view);
                return;
            case 13:
                // The handler sits on QuickConsultPathwayPagerFragment, but the target cast here
                // is a QuickConsultPathwayExitDialog, so a listener with id 13 must be built with
                // the dialog, not the pager fragment.
                QuickConsultPathwayPagerFragment.onExitDialogClicked((QuickConsultPathwayExitDialog) target, view);
                return;
            case 14:
                QuickConsultPathwaySectionFragment.onViewClicked((QuickConsultPathwaySectionFragment) target, view);
                return;
            case 15:
                QuickConsultPathwaySelectorFragment.onViewClicked((QuickConsultPathwaySelectorFragment) target, view);
                return;
            case 16:
                QuickConsultOverviewFragment.onViewClicked((QuickConsultOverviewFragment) target, view);
                return;
            case 17:
                QuickConsultActivity.onViewClicked((QuickConsultActivity) target, view);
                return;
            case 18:
                RescheduleAppointmentFragment.onViewClicked((RescheduleAppointmentFragment) target, view);
                return;
            case 19:
                InformationFragment.onViewClicked((InformationFragment) target, view);
                return;
            case 20:
                EmergencyContactFragment.onViewClicked((EmergencyContactFragment) target, view);
                return;
            case 21:
                AlcoholGuidelinesFragment.onViewClicked((AlcoholGuidelinesFragment) target, view);
                return;
            case 22:
                MyHealthBookingFragment.onViewClicked((MyHealthBookingFragment) target, view);
                return;
            case 23:
                MyHealthCarouselFragment.onViewClicked((MyHealthCarouselFragment) target, view);
                return;
            case 24:
                MyHealthContentRatingFragment.onViewClicked((MyHealthContentRatingFragment) target, view);
                return;
            case 25:
                MyHealthQuestionnaireAdapter.onViewClicked((MyHealthQuestionnaireAdapter) target, view);
                return;
            case 26:
                ((PrescriptionsDeliveryViewModel) target).onCloseButtonClicked(view);
                return;
            case 27:
                ((PrescriptionsReviewOrderViewModel) target).onCancelClicked(view);
                return;
            case 28:
                DcaGreyPicker.onViewClicked((DcaGreyPicker) target, view);
                return;
            default:
                // Catches id 29 and any other value outside 0 to 28. The target must then be a
                // SmileyRatingBarView, or the cast throws ClassCastException.
                SmileyRatingBarView.handleButtonClick((SmileyRatingBarView) target, view);
                return;
        }
    }
}
