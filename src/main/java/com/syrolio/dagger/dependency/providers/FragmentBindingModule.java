/*
 * Declares a dagger-android subcomponent for each listed class and registers it under that exact
 * class, so injecting looks up the instance's runtime class and throws if it is missing. No entry
 * installs a module; each sees the bindings of the component that installs this module plus the
 * fragment instance itself. Two entries carry FragmentScoped, which lets objects of that scope
 * live once per injection; the rest are unscoped.
 */
package com.syrolio.dagger.dependency.providers;

import com.syrolio.dagger.dependency.FragmentScoped;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Contributes an injector for each fragment in the build that dagger-android injects.
 */
@Module
public abstract class FragmentBindingModule {

    /**
     * Unscoped: every field injected here from an unscoped binding is a new object, not shared
     * with other fragments on the same screen.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.activities.EPrescriptionsPriceGuaranteesAndDeliveryInfoFragment contributeEPrescriptionsPriceGuaranteesAndDeliveryInfoFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.pharmacies.PrescriptionPharmacyListFragment contributePrescriptionPharmacyListFragment();

    /**
     * Keyed by this exact class; a subclass instance would find no injector here.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.dialogs.appointments.AppointmentNotesConsentDialog contributeAppointmentNotesConsentDialog();

    @ContributesAndroidInjector
    abstract com.syrolio.dialogs.ConfirmChoiceReferralConsentDialog contributeConfirmChoiceReferralConsentDialog();

    /**
     * Separate from ReferralFormActivity's injector in ActivityBindingModule; these modules give
     * the two nothing scoped in common.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.features.axareferralform.form.ReferralFormFragment contributeReferralFormFragment();

    /**
     * Booking feature fragments follow; a ViewModelFactory they inject reads the view model map of
     * the installing component, since this module adds no entries.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.appointmentconfirmation.ui.AppointmentConfirmationFragment contributeAppointmentConfirmationFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment contributeAppointmentDetailsFragment();

    /**
     * The view pager fragments below are injected apart from AppointmentDetailsFragment, since
     * each entry is its own subcomponent and not a child of it.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.appointmentdetails.ui.fragments.viewpager.AppointmentDateTimeFragment contributeAppointmentDateTimeFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.appointmentdetails.ui.fragments.viewpager.AppointmentRecommendedSlotsFragment contributeAppointmentRecommendedSlotsFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.beforeyoubook.ui.BeforeYouBookFragment contributeBeforeYouBookFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.healthcategory.HealthCategoriesFragment contributeHealthCategoriesFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.healthconcern.HealthConcernsFragment contributeHealthConcernsFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.patientselection.ui.PatientSelectionFragment contributePatientSelectionFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.sexatbirth.presentation.SexAtBirthFragment contributeSexAtBirthFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.payment.ui.BookingPaymentFragment contributeBookingPaymentFragment();

    /**
     * The triage pager and each question type have separate injectors, so this module gives them
     * nothing scoped in common.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireFragment contributeTriageQuestionnaireFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.triagequestionnaire.fragments.TriageQuestionnairePagerFragment contributeTriageQuestionnairePagerFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.triagequestionnaire.questions.fileupload.fragments.FileUploadTriageQuestionFragment contributeFileUploadTriageQuestionFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.triagequestionnaire.questions.multiselect.MultiSelectTriageQuestionFragment contributeMultiSelectTriageQuestionFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.triagequestionnaire.questions.singleselect.SingleSelectTriageQuestionFragment contributeSingleSelectTriageQuestionFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.triagequestionnaire.questions.toggle.ToggleTriageQuestionFragment contributeToggleTriageQuestionFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.featuretoggle.ui.FeatureToggleFragment contributeFeatureToggleFragment();

    /**
     * Quick consult fragments start here; all are unscoped, so scoped bindings from an ancestor
     * are the only shared instances they get.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.fulfilment.ui.PrescriptionFulfilmentChoiceFragment contributePrescriptionFulfilmentChoiceFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.home.ui.QuickConsultHomeFragment contributeQuickConsultHomeFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.home.ui.details.QuickConsultPrescriptionDetailsFragment contributeQuickConsultPrescriptionDetailsFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.info.ui.QuickConsultFaqFragment contributeQuickConsultFaqFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.info.ui.QuickConsultHowItWorksFragment contributeQuickConsultHowItWorksFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.intro.ui.QuickConsultOverlaysFragment contributeQuickConsultOverlaysFragment();

    /**
     * Pathway pager, section and selector each inject on their own; state they must share has to
     * come from a scoped ancestor binding or be passed between them.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwayPagerFragment contributeQuickConsultPathwayPagerFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwaySectionFragment contributeQuickConsultPathwaySectionFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwaySelectorFragment contributeQuickConsultPathwaySelectorFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.pathways.ui.confirmation.QuickConsultQIKConfirmationFragment contributeQuickConsultQIKConfirmationFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.pathways.ui.overview.QuickConsultOverviewFragment contributeQuickConsultOverviewFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.pathways.ui.purpleFlag.QuickConsultPathwayPurpleFlagFragment contributeQuickConsultPathwayPurpleFlagFragment();

    /**
     * Pathway question fragments, one injector per question type; a new question type needs a new
     * entry, or its injection throws.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.pathways.ui.questions.acknowledge.SingleCheckboxPathwayQuestionFragment contributeSingleCheckboxPathwayQuestionFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.pathways.ui.questions.blood_pressure.BloodPressureQuestionFragment contributeBloodPressureQuestionFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.pathways.ui.questions.bmi_question.BmiQuestionFragment contributeBmiQuestionFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.pathways.ui.questions.choice.ChoicePathwayQuestionFragment contributeChoicePathwayQuestionFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.pathways.ui.questions.date.CalendarPathwayQuestionFragment contributeCalendarPathwayQuestionFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.pathways.ui.questions.free_text.FreeTextPathwayQuestionFragment contributeFreeTextPathwayQuestionFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.pathways.ui.questions.numeric_question.NumericQuestionFragment contributeNumericQuestionFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.pathways.ui.questions.upload_file.QuickConsultFileUploadQuestionFragment contributeQuickConsultFileUploadQuestionFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.appointment.SpecialistReviewNotesFragment contributeSpecialistReviewNotesFragment();

    /**
     * A different class from AppointmentConfirmationFragment above, with its own key.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.fragments.appointment.book.BookAppointmentConfirmationFragment contributeBookAppointmentConfirmationFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.appointment.book.PostApptSurveyFragment contributePostApptSurveyFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.appointment.book.RescheduleAppointmentFragment contributeRescheduleAppointmentFragment();

    /**
     * ErrorFragment is unscoped, so each instance gets new unscoped dependencies.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.fragments.common.ErrorFragment contributeErrorFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.complete_profile.ContactDetailsFragment contributeContactDetailsFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.complete_profile.EmergencyContactFragment contributeEmergencyContactFragment();

    /**
     * Keyed to the underscored class; injecting an instance whose class is GpDetailsFragment
     * without the underscore throws.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.fragments.complete_profile.GpDetailsFragment_ contributeGpDetailsFragment();

    @FragmentScoped
    @ContributesAndroidInjector
    abstract com.syrolio.fragments.diagnostictests.DiagnosticTestsFragment contributeDiagnosticTestsFragment();

    /**
     * A separate scoped subcomponent from DiagnosticTestsFragment, so the two never share a
     * FragmentScoped object, even on the same screen.
     */
    @FragmentScoped
    @ContributesAndroidInjector
    abstract com.syrolio.fragments.diagnostictests.Hl7Fragment contributeHl7Fragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.getstarted.GetStartedFragment contributeGetStartedFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.ixsafen.EnterAddressFragment contributeEnterAddressFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.medicalhistory.AlcoholGuidelinesFragment contributeAlcoholGuidelinesFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.menu.TestDeviceFragment contributeTestDeviceFragment();

    /**
     * My-health fragments start here, each injected in its own unscoped subcomponent.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.fragments.myhealth.DcaWebViewFragment contributeDcaWebViewFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.myhealth.MyHealthBookingFragment contributeMyHealthBookingFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.myhealth.MyHealthCarouselFragment contributeMyHealthCarouselFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.myhealth.MyHealthContentFragment contributeMyHealthContentFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.myhealth.MyHealthContentLibraryFragment contributeMyHealthContentLibraryFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.myhealth.MyHealthContentRatingFragment contributeMyHealthContentRatingFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.myhealth.MyHealthHomeFragment contributeMyHealthHomeFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.myhealth.ArticlesFragment contributeArticlesFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.myhealth.AudioFragment contributeAudioFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.myhealth.PlayerFragment contributePlayerFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.myhealth.MyHealthInfoCardFragment contributeMyHealthInfoCardFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.myhealth.MyHealthListFragment contributeMyHealthListFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.myhealth.MyHealthListItemFragment contributeMyHealthListItemFragment();

    /**
     * Review, delivery and confirmation prescription fragments each inject on their own and share
     * only scoped ancestor objects.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.fragments.prescriptions.PrescriptionDetailsFragment contributePrescriptionDetailsFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.prescriptions.PrescriptionsDeliveryConfirmationFragment contributePrescriptionsDeliveryConfirmationFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.prescriptions.PrescriptionsReviewOrderFragment contributePrescriptionsReviewOrderFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.prescriptions.PrescriptionsDeliveryFragment contributePrescriptionsDeliveryFragment();

    /**
     * Sits among the prescription entries although its class is in the quick consult package;
     * order in this module has no effect on lookup.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.fulfilment.ui.PrescriptionFulfilmentTypeExitDialog contributePrescriptionFulfilmentTypeExitDialog();

    /**
     * The appointments tab is keyed by its underscored class name, so only instances of that class
     * are injected.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.fragments.tabs.AppointmentsFragment_ contributeAppointmentsFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.tabs.HomePageFragment contributeHomePageFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.tabs.MedicalHistoryFragment contributeMedicalHistoryFragment();

    @ContributesAndroidInjector
    abstract com.syrolio.fragments.tabs.PrescriptionsFragment contributePrescriptionsFragment();

    /**
     * Last entry; a fragment not listed here or in another contributing module fails at injection
     * with no injector found for its class.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.fragments.tabs.UploadsFragment contributeUploadsFragment();
}
