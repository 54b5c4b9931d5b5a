/*
 * Declares a dagger-android subcomponent for each listed activity and registers its injector under
 * that exact class, so injecting an activity looks up its runtime class and throws if nothing
 * matches. Entries marked ActivityScoped get a scoped subcomponent plus a module from
 * ActivityModules that adds view model map entries or activity-bound helpers. The rest install no
 * module and see only inherited bindings and the activity instance itself. A subcomponent is
 * created for each injection, so ActivityScoped objects last as long as one activity instance.
 */
package com.syrolio.dagger.dependency.providers;

import com.syrolio.dagger.dependency.ActivityScoped;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Contributes an injector for each activity in the build that dagger-android injects.
 */
@Module
public abstract class ActivityBindingModule {

    /**
     * Scoped although MainActivityModule provides nothing scoped: its receiver and broadcast
     * manager are rebuilt for each request, using the MainActivity the injector binds.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = ActivityModules.MainActivityModule.class)
    abstract com.syrolio.activities.MainActivity contributeMainActivity();

    /**
     * No scope and no module: an ActivityScoped class requested here fails to compile unless an
     * ancestor holds that scope, and a ViewModelFactory injected here reads only the ancestors'
     * view model map.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.activities.MyHealthActivity contributeMyHealthActivity();

    /**
     * Like the entry above, this subcomponent is rebuilt on every injection, so nothing it creates
     * outlives the injected activity's fields.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.activities.MyHealthInfoActivity contributeMyHealthInfoActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.VerificationInfoActivity contributeVerificationInfoActivity();

    /**
     * Appointment screens start here; none lists a module, so their injectors fill fields only
     * from inherited bindings.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.AppointmentDetailsActivity contributeAppointmentDetailsActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.AppointmentDetailsBookedActivity contributeAppointmentDetailsBookedActivity();

    /**
     * Keyed to the class with the trailing underscore; injecting an instance whose runtime class
     * is the name without it finds no injector here.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.AppointmentDetailsPastActivity_ contributeAppointmentDetailsPastActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.AppointmentNotesConsentInfoActivity contributeAppointmentNotesConsentInfoActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.AppointmentPastFeedbackActivity_ contributeAppointmentPastFeedbackActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.ApptChangeLocationActivity contributeApptChangeLocationActivity();

    /**
     * Also keyed to the underscored name; because the subcomponent is unscoped, each field this
     * activity injects gets a new object per injection unless its binding is scoped in an
     * ancestor.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.BeforeYouBookActivity_ contributeBeforeYouBookActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.BookAppointmentChooseDoctorActivity contributeBookAppointmentChooseDoctorActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.BookAppointmentChooseHealthConcernActivity contributeBookAppointmentChooseHealthConcernActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.BookHealthReviewActivity_ contributeBookHealthReviewActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.BookedHealthReviewDetailsActivity_ contributeBookedHealthReviewDetailsActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.CancelAppointmentActivity_ contributeCancelAppointmentActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.EditPreferredPostcodeActivity contributeEditPreferredPostcodeActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.HealthReviewInfoActivity_ contributeHealthReviewInfoActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.PhotoInstructionsActivity contributePhotoInstructionsActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.PickFollowUpAppointmentActivity_ contributePickFollowUpAppointmentActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.PlanBenefitsActivity contributePlanBenefitsActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.ReferralConsentInfoActivity_ contributeReferralConsentInfoActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.RescheduleAppointmentActivity contributeRescheduleAppointmentActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.SpecialistReferralAdditionalOptionsActivity contributeSpecialistReferralAdditionalOptionsActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.SpecialistReviewActivity contributeSpecialistReviewActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.UnverifiedUsersActivity_ contributeUnverifiedUsersActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.WhatWeDoNotTreatActivity contributeWhatWeDoNotTreatActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.appointment.WhoCanYouBookForActivity contributeWhoCanYouBookForActivity();

    /**
     * Shares CreateAccountModule with the voucher entry below, but each activity gets its own
     * subcomponent and its own ActivityScoped ContactPreferencesManager.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = ActivityModules.CreateAccountModule.class)
    abstract com.syrolio.activities.authentication.CreateAccountActivity_ contributeCreateAccountActivity();

    /**
     * Same module as the account entry above; removing ActivityScoped here would fail to compile,
     * because the module holds an ActivityScoped provider.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = ActivityModules.CreateAccountModule.class)
    abstract com.syrolio.activities.authentication.CreateAccountVoucherActivity_ contributeCreateAccountVoucherActivity();

    /**
     * Authentication screens without a module are unscoped; in this group only the two
     * account-creation entries above carry the activity scope.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.activities.authentication.ForgotPasswordActivity contributeForgotPasswordActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.authentication.VerifyGuardianshipActivity contributeVerifyGuardianshipActivity();

    /**
     * Injector for the nested class that has the same simple name, not for the outer class, so
     * only instances of the nested type are injected.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.activities.authentication.VerifyGuardianshipWhyAskingLinkActivity.VerifyGuardianshipWhyAskingLinkActivity contributeVerifyGuardianshipWhyAskingLinkActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.authentication.VerifyIdentity contributeVerifyIdentity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.ixsafen.IxsafenVerificationActivity contributeIxsafenVerificationActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.ixsafen.VerificationSubmittedActivity_ contributeVerificationSubmittedActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.main.HowItWorksActivity contributeHowItWorksActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.medhistory.BmiGuideActivity contributeBmiGuideActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.medhistory.BodyMeasurementsActivity contributeBodyMeasurementsActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.medhistory.MedicalHistoryEditActivity contributeMedicalHistoryEditActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.medhistory.SelectFamilyMemberActivity contributeSelectFamilyMemberActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.medhistory.SelectSocialHistoryItemsActivity contributeSelectSocialHistoryItemsActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.medhistory.SocialHistoryActivity contributeSocialHistoryActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.medhistory.diagnostictest.DiagnosticTestsActivity contributeDiagnosticTestsActivity();

    /**
     * Partner portal entries use underscored class names, so the exact-runtime-class lookup
     * applies to those names.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.activities.partnerportal.CompleteProfileFlowActivity_ contributeCompleteProfileFlowActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.partnerportal.TermsAndConditionsActivity_ contributeTermsAndConditionsActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.prescriptionDelivery.PrescriptionDeliveryHomeActivity_ contributePrescriptionDeliveryHomeActivity();

    /**
     * Profile screens start here; in this group only the phone and account-management entries
     * below are scoped and install a module.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.ChooseNhsActivity contributeChooseNhsActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.CompleteProfileActivity contributeCompleteProfileActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.ContactPreferencesActivity contributeContactPreferencesActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.EditEmailActivity contributeEditEmailActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.EditOtherPhoneActivity contributeEditOtherPhoneActivity();

    /**
     * EditPhoneModule also contributes fragment injectors, so this subcomponent is the parent of
     * those fragment subcomponents; dagger-android looks for a fragment's injector in its parent
     * fragments, then its activity, then the application.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = ActivityModules.EditPhoneModule.class)
    abstract com.syrolio.activities.profile.EditPhoneActivity contributeEditPhoneActivity();

    /**
     * Class named as written, with an underscore and no Activity suffix; the injector matches only
     * that exact class.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.EnterPrivateGpPracticeManually_ contributeEnterPrivateGpPracticeManually();

    /**
     * Scoped with ManageMyAccountModule, whose view model key class sits in the activities
     * package; the injector is keyed by the underscored class.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = ActivityModules.ManageMyAccountModule.class)
    abstract com.syrolio.activities.profile.ManageMyAccountActivity_ contributeManageMyAccountActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.PostcodeSearchActivity contributePostcodeSearchActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.ProfileEditPasswordActivity contributeProfileEditPasswordActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.ProfileGPDetailsActivity contributeProfileGPDetailsActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.ProfileGPDetailsEditContactActivity_ contributeProfileGPDetailsEditContactActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.ProfileGPDetailsEditNhsActivity contributeProfileGPDetailsEditNhsActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.ProfileGPDetailsEditPrivateGPActivity_ contributeProfileGPDetailsEditPrivateGPActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.ProfileGpDetailsEditNhsGpActivity contributeProfileGpDetailsEditNhsGpActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.ProfileInfoActivity_ contributeProfileInfoActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.ProfileInfoEditAddressActivity contributeProfileInfoEditAddressActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.profile.SelectPracticeActivity_ contributeSelectPracticeActivity();

    /**
     * ActivationModule adds ActivationViewModel to the map, so a ViewModelFactory injected here
     * can create it; elsewhere, create throws IllegalArgumentException unless the map holds that
     * class or a subclass of it.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = ActivityModules.ActivationModule.class)
    abstract com.syrolio.activities.signup.ActivationActivity contributeActivationActivity();

    /**
     * Signup helpers after ActivationActivity are unscoped and do not install ActivationModule, so
     * their map gets no ActivationViewModel from it.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.activities.signup.ActivationHelpActivity contributeActivationHelpActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.signup.ActivationVerificationActivity contributeActivationVerificationActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.signup.ActivationVerificationVoucherActivity contributeActivationVerificationVoucherActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.signup.AddFamilyMemberActivity_ contributeAddFamilyMemberActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.signup.CodeReminderActivity contributeCodeReminderActivity();

    /**
     * EditSignUpFormModule adds EditSignUpFormViewModel only to this activity's graph.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = ActivityModules.EditSignUpFormModule.class)
    abstract com.syrolio.activities.signup.EditSignUpFormActivity contributeEditSignUpFormActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.signup.ResendOtpActivity_ contributeResendOtpActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.signup.UpdateUnder18MemberActivity_ contributeUpdateUnder18MemberActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.startup.SplashActivity contributeSplashActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.startup.WelcomeActivity contributeWelcomeActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.upload.UploadActivity contributeUploadActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.upload.UploadDetailsActivity contributeUploadDetailsActivity();

    /**
     * Only this subcomponent binds PermissionManager, through ConsultationModule; any other
     * activity injecting a PermissionManager needs that binding from an ancestor.
     */
    @ActivityScoped
    @ContributesAndroidInjector(modules = ActivityModules.ConsultationModule.class)
    abstract com.syrolio.activities.vidyo.ConsultationActivity contributeConsultationActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.waitingroom.WaitingRoomCameraActivity contributeWaitingRoomCameraActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.waitingroom.WaitingRoomConnGoodActivity contributeWaitingRoomConnGoodActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.waitingroom.WaitingRoomConnWeakActivity contributeWaitingRoomConnWeakActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.waitingroom.WaitingRoomConnectionActivity contributeWaitingRoomConnectionActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.waitingroom.WaitingRoomMicActivity contributeWaitingRoomMicActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.waitingroom.WaitingRoomSpeakersActivity contributeWaitingRoomSpeakersActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.activities.webbrowser.WebBrowserActivity contributeWebBrowserActivity();

    /**
     * Feature-package activities are unscoped too; any view model their ViewModelFactory creates
     * must be keyed in an ancestor's map.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.features.axareferralform.ui.activities.ReferralFormActivity contributeReferralFormActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.features.booking.BookAppointmentActivity contributeBookAppointmentActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.features.multipleGuardianship.MultipleGuardianshipActivity contributeMultipleGuardianshipActivity();

    @ContributesAndroidInjector
    abstract com.syrolio.features.quickconsult.shared.ui.QuickConsultActivity contributeQuickConsultActivity();

    /**
     * Last entry; a new activity needs its own entry here, or injection throws for its class.
     */
    @ContributesAndroidInjector
    abstract com.syrolio.features.waitingroom.ui.activities.WaitingRoomActivity contributeWaitingRoomActivity();
}
