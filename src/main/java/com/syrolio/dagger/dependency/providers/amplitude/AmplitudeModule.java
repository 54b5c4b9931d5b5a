/*
 * A Dagger module that maps each analytics event-builder interface onto the concrete class that
 * implements it, so consumers inject the interface and the graph constructs the implementation.
 * Every method is an abstract @Binds declaration: Dagger never calls it, uses its return type as
 * the key and its single parameter as the source, and checks at compile time that the parameter
 * type is assignable to the return type. Because the module is an interface, it needs no instance.
 */
package com.syrolio.dagger.dependency.providers.amplitude;

import com.syrolio.amplitude.AddAGuardianEventBuilder;
import com.syrolio.amplitude.AddAGuardianServiceEventBuilder;
import com.syrolio.amplitude.AddDependentsEventBuilder;
import com.syrolio.amplitude.AddDependentsServiceEventBuilder;
import com.syrolio.amplitude.BookingAmplitudeEventBuilder;
import com.syrolio.amplitude.BookingTrackingServiceEventBuilder;
import com.syrolio.amplitude.CancelAppointmentAmplitudeEventBuilder;
import com.syrolio.amplitude.CancelAppointmentTrackingServiceEventBuilder;
import com.syrolio.amplitude.DiagnosticTestsEventBuilder;
import com.syrolio.amplitude.DiagnosticTestsServiceEventBuilder;
import com.syrolio.amplitude.DisplayedReviewOrderEventBuilder;
import com.syrolio.amplitude.DisplayedReviewOrderServiceEventBuilder;
import com.syrolio.amplitude.ExitedFulfilmentProcessEventBuilder;
import com.syrolio.amplitude.ExitedFulfilmentProcessServiceEventBuilder;
import com.syrolio.amplitude.FeedbackAmplitudeEventBuilder;
import com.syrolio.amplitude.FeedbackTrackingServiceEventBuilder;
import com.syrolio.amplitude.FinishedFulfillmentProcessEventBuilder;
import com.syrolio.amplitude.FinishedFulfillmentProcessServiceEventBuilder;
import com.syrolio.amplitude.MedicalHistoryEventBuilder;
import com.syrolio.amplitude.MedicalHistoryServiceEventBuilder;
import com.syrolio.amplitude.OrderNhsRepeatPrescriptionEventBuilder;
import com.syrolio.amplitude.OrderNhsRepeatPrescriptionServiceEventBuilder;
import com.syrolio.amplitude.PharmaciesSearchingAmplitudeEventBuilder;
import com.syrolio.amplitude.PharmaciesSearchingServiceEventBuilder;
import com.syrolio.amplitude.PostAppointmentEventBuilder;
import com.syrolio.amplitude.PostAppointmentServiceEventBuilder;
import com.syrolio.amplitude.PrescriptionFulfillmentDisplayedPrescriptionHelpEventBuilder;
import com.syrolio.amplitude.PrescriptionFulfillmentDisplayedPrescriptionHelpServiceEventBuilder;
import com.syrolio.amplitude.PrescriptionsFulfilmentTrackingEventBuilder;
import com.syrolio.amplitude.PrescriptionsFulfilmentTrackingServiceEventBuilder;
import com.syrolio.amplitude.ReferralConsentAmplitudeTrackingServiceEventBuilder;
import com.syrolio.amplitude.ReferralConsentTrackingServiceEventBuilder;
import com.syrolio.amplitude.SelectedPharmacyEventBuilder;
import com.syrolio.amplitude.SelectedPharmacyServiceEventBuilder;
import com.syrolio.amplitude.SignUpEventBuilder;
import com.syrolio.amplitude.SignUpServiceEventBuilder;
import com.syrolio.amplitude.StartedFulfilmentProcessEventBuilder;
import com.syrolio.amplitude.StartedFulfilmentProcessServiceEventBuilder;
import com.syrolio.amplitude.VerificationEventBuilder;
import com.syrolio.amplitude.VerificationServiceEventBuilder;
import com.syrolio.amplitude.VideoConnectionErrorAmplitudeEventBuilder;
import com.syrolio.amplitude.VideoConnectionErrorServiceEventBuilder;
import com.syrolio.amplitude.VideoParticipantDisconnectedAmplitudeEventBuilder;
import com.syrolio.amplitude.VideoParticipantDisconnectedServiceEventBuilder;
import com.syrolio.amplitude.VideoParticipantJoinedAmplitudeEventBuilder;
import com.syrolio.amplitude.VideoParticipantJoinedServiceEventBuilder;
import com.syrolio.amplitude.homescreen.HomeScreenEventBuilder;
import com.syrolio.amplitude.homescreen.HomeScreenServiceEventBuilder;
import com.syrolio.amplitude.myhealth.MyHealthEventBuilder;
import com.syrolio.amplitude.myhealth.MyHealthServiceEventBuilder;
import com.syrolio.amplitude.quickconsult.record.QuickConsultRecordEventBuilder;
import com.syrolio.amplitude.quickconsult.record.QuickConsultRecordServiceEventBuilder;
import com.syrolio.analytics.amplitude.LoginEventBuilder;
import com.syrolio.analytics.amplitude.LoginServiceEventBuilder;

import dagger.Binds;

/**
 * A component that installs this module gets all of these bindings, and binding any of these
 * interfaces again in another module of the same component is a compile-time duplicate-binding
 * error.
 */
@dagger.Module
public interface AmplitudeModule {

    @Binds
    LoginServiceEventBuilder provideLoginServiceEventBuilder(LoginEventBuilder loginEventBuilder);

    @Binds
    HomeScreenServiceEventBuilder provideHomeScreenServiceEventBuilder(HomeScreenEventBuilder homeScreenEventBuilder);

    /**
     * Method names carry no meaning to Dagger, so dropping 'Service' from the interface name here
     * changes nothing, and renaming any method in this module leaves injection sites unaffected.
     */
    @Binds
    PharmaciesSearchingServiceEventBuilder providePharmaciesSearchingEventBuilder(PharmaciesSearchingAmplitudeEventBuilder builder);

    @Binds
    QuickConsultRecordServiceEventBuilder provideQuickConsultRecordServiceEventBuilder(QuickConsultRecordEventBuilder builder);

    @Binds
    MedicalHistoryServiceEventBuilder provideMedicalHistoryServiceEventBuilder(MedicalHistoryEventBuilder builder);

    @Binds
    SignUpServiceEventBuilder provideSignUpServiceEventBuilder(SignUpEventBuilder builder);

    @Binds
    VerificationServiceEventBuilder provideVerificationServiceEventBuilder(VerificationEventBuilder builder);

    /**
     * Here the implementation's own name contains 'TrackingService'. It is still the parameter,
     * not the return type, that Dagger instantiates, so swapping the two would fail the
     * assignability check.
     */
    @Binds
    ReferralConsentTrackingServiceEventBuilder provideReferralConsentEventBuilder(ReferralConsentAmplitudeTrackingServiceEventBuilder builder);

    @Binds
    BookingTrackingServiceEventBuilder provideBookingEventBuilder(BookingAmplitudeEventBuilder builder);

    /**
     * These methods carry no scope annotation, so each binding takes its scoping from the
     * implementation class, and an unscoped implementation gives every injection point its own
     * instance.
     */
    @Binds
    MyHealthServiceEventBuilder provideMyHealthServiceEventBuilder(MyHealthEventBuilder builder);

    @Binds
    FeedbackTrackingServiceEventBuilder provideFeedbackEventBuilder(FeedbackAmplitudeEventBuilder builder);

    @Binds
    PostAppointmentServiceEventBuilder providePostAppointmentServiceEventBuilder(PostAppointmentEventBuilder builder);

    @Binds
    SelectedPharmacyServiceEventBuilder provideSelectedPharmacyEventBuilder(SelectedPharmacyEventBuilder builder);

    @Binds
    VideoConnectionErrorServiceEventBuilder provideVideoConnectionErrorServiceEventBuilder(VideoConnectionErrorAmplitudeEventBuilder builder);

    @Binds
    VideoParticipantJoinedServiceEventBuilder provideVideoParticipantJoinedServiceEventBuilder(VideoParticipantJoinedAmplitudeEventBuilder builder);

    @Binds
    VideoParticipantDisconnectedServiceEventBuilder provideVideoParticipantDisconnectedServiceEventBuilder(VideoParticipantDisconnectedAmplitudeEventBuilder builder);

    /**
     * To use a different implementation for this interface, change only this parameter type;
     * classes that inject the interface need no edit.
     */
    @Binds
    OrderNhsRepeatPrescriptionServiceEventBuilder provideOrderNhsRepeatPrescriptionEventBuilder(OrderNhsRepeatPrescriptionEventBuilder builder);

    @Binds
    DiagnosticTestsServiceEventBuilder provideDiagnosticTestsServiceEventBuilder(DiagnosticTestsEventBuilder builder);

    @Binds
    CancelAppointmentTrackingServiceEventBuilder provideCancelAppointmentTrackingServiceEventBuilder(CancelAppointmentAmplitudeEventBuilder builder);

    /**
     * The fulfilment-related bindings from here down each target a separate interface, so any one
     * implementation class can be changed without affecting the others.
     */
    @Binds
    PrescriptionsFulfilmentTrackingServiceEventBuilder providePrescriptionsFulfilmentEventBuilder(PrescriptionsFulfilmentTrackingEventBuilder builder);

    @Binds
    StartedFulfilmentProcessServiceEventBuilder provideStartedFulfilmentProcessEventBuilder(StartedFulfilmentProcessEventBuilder builder);

    @Binds
    DisplayedReviewOrderServiceEventBuilder provideDisplayedReviewOrderServiceEventBuilder(DisplayedReviewOrderEventBuilder builder);

    /**
     * Parameter names are ignored as well, because the long name here is only the variable of an
     * abstract declaration.
     */
    @Binds
    PrescriptionFulfillmentDisplayedPrescriptionHelpServiceEventBuilder providePrescriptionFulfillmentDisplayedPrescriptionHelpEventBuilder(PrescriptionFulfillmentDisplayedPrescriptionHelpEventBuilder prescriptionFulfillmentDisplayedPrescriptionHelpEventBuilder);

    @Binds
    ExitedFulfilmentProcessServiceEventBuilder provideExitedFulfilmentProcessEventBuilder(ExitedFulfilmentProcessEventBuilder exitedFulfilmentProcessEventBuilder);

    /**
     * The method name spells 'Fulfilment' while both types spell 'Fulfillment'. Only the types
     * matter, so FinishedFulfillmentProcessServiceEventBuilder is the key that consumers must
     * request.
     */
    @Binds
    FinishedFulfillmentProcessServiceEventBuilder provideFinishedFulfilmentProcessEventBuilder(FinishedFulfillmentProcessEventBuilder finishedFulfillmentProcessEventBuilder);

    @Binds
    AddDependentsServiceEventBuilder provideAddDependentsServiceEventBuilder(AddDependentsEventBuilder addDependentsEventBuilder);

    @Binds
    AddAGuardianServiceEventBuilder provideAddAGuardianServiceEventBuilder(AddAGuardianEventBuilder addAGuardianEventBuilder);
}
