/*
 * Declares the application-wide Dagger component that injects a DcaApplication, assembling its
 * object graph from the listed modules. AndroidInjectionModule and AndroidSupportInjectionModule
 * provide the injector maps that dagger.android uses for framework types, and the activity,
 * fragment, service and broadcast receiver binding modules contribute entries to those maps. The
 * other modules supply the networking, Retrofit, preferences, scheduling, analytics, video and
 * feature bindings that injected classes request. A caller creates the component through its
 * Builder, binding the application instance under two types, then passes the DcaApplication to the
 * inherited inject method.
 */
package com.syrolio.dagger.dependency.components;

import android.app.Application;

import com.syrolio.DcaApplication;
import com.syrolio.activities.profile.di.ManageMyAccountNetworkModule;
import com.syrolio.analytics.di.AnalyticsModule;
import com.syrolio.base.di.BaseModule;
import com.syrolio.base.di.ConsultationNetworkModule;
import com.syrolio.cookies.di.CookiesManagerModule;
import com.syrolio.cookies.di.CookiesServiceModule;
import com.syrolio.cookies.di.LoginStatusModule;
import com.syrolio.dagger.dependency.providers.ActivityBindingModule;
import com.syrolio.dagger.dependency.providers.ApplicationModule;
import com.syrolio.dagger.dependency.providers.AppointmentDetailsPastModule;
import com.syrolio.dagger.dependency.providers.AppointmentsModule;
import com.syrolio.dagger.dependency.providers.BrazeModule;
import com.syrolio.dagger.dependency.providers.BroadcastReceiverBindingModule;
import com.syrolio.dagger.dependency.providers.FragmentBindingModule;
import com.syrolio.dagger.dependency.providers.ManagerModule;
import com.syrolio.dagger.dependency.providers.MarkdownModule;
import com.syrolio.dagger.dependency.providers.MyHealthModule;
import com.syrolio.dagger.dependency.providers.NavigationDrawerModule;
import com.syrolio.dagger.dependency.providers.NetworkingModule;
import com.syrolio.dagger.dependency.providers.PrescriptionsDeliveryModule;
import com.syrolio.dagger.dependency.providers.PrescriptionsModule;
import com.syrolio.dagger.dependency.providers.PrescriptionsNetworkModule;
import com.syrolio.dagger.dependency.providers.RetrofitModule;
import com.syrolio.dagger.dependency.providers.SchedulerModule;
import com.syrolio.dagger.dependency.providers.ServiceBindingModule;
import com.syrolio.dagger.dependency.providers.SharedPreferencesModule;
import com.syrolio.dagger.dependency.providers.SubjectModule;
import com.syrolio.dagger.dependency.providers.UseCaseModule;
import com.syrolio.dagger.dependency.providers.UtilityModule;
import com.syrolio.dagger.dependency.providers.amplitude.AmplitudeModule;
import com.syrolio.dagger.dependency.providers.appointment.DiagnosticDetailsProvider;
import com.syrolio.dagger.dependency.providers.appointment.EditPreferredPostcodeProvider;
import com.syrolio.dagger.dependency.providers.appointment.SpecialistReviewNotesProvider;
import com.syrolio.dagger.dependency.providers.menu.TestDeviceProvider;
import com.syrolio.dagger.dependency.providers.prescriptions.PrescriptionDetailsModule;
import com.syrolio.dagger.dependency.providers.prescriptions.PrescriptionsDeliveryConfirmationModule;
import com.syrolio.dagger.dependency.providers.prescriptions.PrescriptionsReviewOrderModule;
import com.syrolio.dagger.dependency.providers.video.VideoModule;
import com.syrolio.dagger.dependency.providers.video.VonageModule;
import com.syrolio.data.di.DispatchersModule;
import com.syrolio.features.booking.appointmentdetails.di.AppointmentDetailsNetworkingModule;
import com.syrolio.features.booking.di.BookAppointmentModule;
import com.syrolio.features.booking.di.BookingNetworkModule;
import com.syrolio.features.booking.di.ViewModelHelperModule;
import com.syrolio.features.booking.patientselection.di.PatientSelectionModule;
import com.syrolio.features.booking.payment.di.BookingPaymentNetworkingModule;
import com.syrolio.features.booking.sexatbirth.di.SexAtBirthModule;
import com.syrolio.features.booking.triagequestionnaire.di.TriageQuestionnaireModule;
import com.syrolio.features.booking.triagequestionnaire.di.TriageQuestionnaireNetworkModule;
import com.syrolio.features.featuretoggle.di.FeatureToggleModule;
import com.syrolio.features.featuretoggle.di.FeatureToggleViewModelModule;
import com.syrolio.features.multipleGuardianship.di.MultipleGuardianShipNetworkModule;
import com.syrolio.features.payment.di.PaymentServiceModule;
import com.syrolio.features.quickconsult.shared.di.QuickConsultNetworkModule;
import com.syrolio.features.waitingroom.di.WaitingRoomModule;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AndroidInjectionModule.class,
        AndroidSupportInjectionModule.class,
        ActivityBindingModule.class,
        BroadcastReceiverBindingModule.class,
        FragmentBindingModule.class,
        ServiceBindingModule.class,
        ApplicationModule.class,
        DispatchersModule.class,
        NetworkingModule.class,
        RetrofitModule.class,
        UtilityModule.class,
        AmplitudeModule.class,
        BrazeModule.class,
        SchedulerModule.class,
        PrescriptionsDeliveryModule.class,
        PrescriptionsReviewOrderModule.class,
        PrescriptionDetailsModule.class,
        PrescriptionsDeliveryConfirmationModule.class,
        DiagnosticDetailsProvider.class,
        EditPreferredPostcodeProvider.class,
        AppointmentDetailsPastModule.class,
        SpecialistReviewNotesProvider.class,
        TestDeviceProvider.class,
        SharedPreferencesModule.class,
        SubjectModule.class,
        NavigationDrawerModule.class,
        ManagerModule.class,
        UseCaseModule.class,
        VonageModule.class,
        VideoModule.class,
        MyHealthModule.class,
        FeatureToggleModule.class,
        QuickConsultNetworkModule.class,
        FeatureToggleViewModelModule.class,
        PatientSelectionModule.class,
        BookingNetworkModule.class,
        ViewModelHelperModule.class,
        BookAppointmentModule.class,
        AppointmentsModule.class,
        MarkdownModule.class,
        AppointmentDetailsNetworkingModule.class,
        BookingPaymentNetworkingModule.class,
        TriageQuestionnaireModule.class,
        TriageQuestionnaireNetworkModule.class,
        ManageMyAccountNetworkModule.class,
        MultipleGuardianShipNetworkModule.class,
        BaseModule.class,
        ConsultationNetworkModule.class,
        PrescriptionsNetworkModule.class,
        PrescriptionsModule.class,
        TriageQuestionnaireNetworkModule.class,
        SexAtBirthModule.class,
        LoginStatusModule.class,
        CookiesServiceModule.class,
        CookiesManagerModule.class,
        AnalyticsModule.class,
        PaymentServiceModule.class,
        WaitingRoomModule.class,
})
public interface ProductionAppComponent extends AndroidInjector<DcaApplication> {
    // Dagger generates the implementation of this builder; both @BindsInstance setters must be
    // called before build, since neither parameter is marked nullable, otherwise build throws an
    // IllegalStateException.
    @Component.Builder
    interface Builder {
        /**
         * Makes the given object available wherever android.app.Application is requested, so
         * modules can depend on the platform type without naming the concrete subclass.
         */
        @BindsInstance
        Builder application(Application application);

        /**
         * Binds the object again under its own DcaApplication type, so graph members that need the
         * concrete class can receive it; Dagger does not treat the two types as interchangeable,
         * which is why both setters exist.
         */
        @BindsInstance
        Builder dcaApplication(DcaApplication dcaApplication);

        ProductionAppComponent build();
    }
}
