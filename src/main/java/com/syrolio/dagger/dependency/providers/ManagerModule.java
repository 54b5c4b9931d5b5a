/*
 * Declares the Dagger bindings that let injected code ask for a manager by its interface and
 * receive a concrete class, so callers never name the implementation. All but one entry is a
 * @Binds method, which Dagger resolves at compile time to the binding of its parameter type; the
 * one @Provides method hands out the in-memory cache. Besides manager contracts it also binds the
 * token manager and the network listener. Each implementation must itself be injectable, and each
 * return type can be bound only once in a component, or the build fails.
 */
package com.syrolio.dagger.dependency.providers;

import com.syrolio.managers.AppointmentJoinManager;
import com.syrolio.managers.AppointmentsManager;
import com.syrolio.managers.AppointmentsManagerContract;
import com.syrolio.managers.ConfigurationManager;
import com.syrolio.managers.ConfigurationManagerContract;
import com.syrolio.managers.ContactsManager;
import com.syrolio.managers.ContactsManagerContract;
import com.syrolio.managers.CountriesManager;
import com.syrolio.managers.CountriesManagerContract;
import com.syrolio.managers.DcaTimezonesManager;
import com.syrolio.managers.DcaTriageQuestionsManager;
import com.syrolio.managers.DcaUploadsManager;
import com.syrolio.managers.DcaUserIndependentDataManager;
import com.syrolio.managers.DoctorsManager;
import com.syrolio.managers.DoctorsManagerContract;
import com.syrolio.managers.GendersManager;
import com.syrolio.managers.GendersManagerContract;
import com.syrolio.managers.GetVerificationManagerContract;
import com.syrolio.managers.MedicalHistoryManager;
import com.syrolio.managers.MedicalHistoryManagerContract;
import com.syrolio.managers.NotificationHandler;
import com.syrolio.managers.NotificationHandlerContract;
import com.syrolio.managers.PartnerPortalManager;
import com.syrolio.managers.PartnerPortalManagerContract;
import com.syrolio.managers.PharmaciesManager;
import com.syrolio.managers.PharmaciesManagerContract;
import com.syrolio.managers.ProfileCompletionManager;
import com.syrolio.managers.ProfileCompletionManagerContract;
import com.syrolio.managers.RelationshipManager;
import com.syrolio.managers.RelationshipManagerContract;
import com.syrolio.managers.RxAppointmentJoinManager;
import com.syrolio.managers.SecurityManager;
import com.syrolio.managers.SecurityManagerContract;
import com.syrolio.managers.SharedPrefManager;
import com.syrolio.managers.SharedPrefManagerContract;
import com.syrolio.managers.TimezonesManager;
import com.syrolio.managers.TitlesManager;
import com.syrolio.managers.TitlesManagerContract;
import com.syrolio.managers.TriageQuestionsManager;
import com.syrolio.managers.UploadsManager;
import com.syrolio.managers.UserIndependentDataManager;
import com.syrolio.managers.UserManager;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.managers.VerificationManager;
import com.syrolio.managers.VerificationManagerContract;

import com.syrolio.managers.LoginManagerContract;
import com.syrolio.managers.LoginManager;
import com.syrolio.managers.SignUpManagerContract;
import com.syrolio.managers.SignUpManager;
import com.syrolio.managers.TooltipManagerContract;
import com.syrolio.managers.TooltipManager;
import com.syrolio.managers.AppointmentSlotsManagerContract;
import com.syrolio.managers.AppointmentSlotsManager;
import com.syrolio.managers.BookHealthReviewManagerContract;
import com.syrolio.managers.BookHealthReviewManager;
import com.syrolio.managers.BookablePatientsManagerContract;
import com.syrolio.managers.BookablePatientsManager;
import com.syrolio.managers.BrandManagerContract;
import com.syrolio.managers.BrandManager;
import com.syrolio.managers.HealthConcernsManagerContract;
import com.syrolio.managers.HealthConcernsManager;
import com.syrolio.cache.CacheManager;
import com.syrolio.managers.InMemoryCacheManager;
import com.syrolio.webservice.listeners.AppScreenNetworkListener;
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.managers.DcaTokenManager;
import com.syrolio.webservice.managers.TokenManager;

import com.syrolio.managers.BookingLockedManager;
import com.syrolio.managers.BookingLockedManagerContract;

import dagger.Binds;
import dagger.Provides;
import dagger.Module;

/**
 * Binds each manager contract that the app injects to the class that implements it.
 */
@Module
public abstract class ManagerModule {

    @Binds
    abstract SecurityManagerContract bindSecurityManagerContract(SecurityManager manager);

    @Binds
    abstract SharedPrefManagerContract bindSharedPrefManagerContract(SharedPrefManager manager);

    @Binds
    abstract CountriesManagerContract bindCountriesManagerContract(CountriesManager manager);

    @Binds
    abstract AppointmentsManagerContract bindAppointmentsManagerContract(AppointmentsManager manager);

    @Binds
    abstract ContactsManagerContract bindContactsManagerContract(ContactsManager manager);

    @Binds
    abstract DoctorsManagerContract bindDoctorsManagerContract(DoctorsManager manager);

    /**
     * Here the interface is the name without the Contract suffix, and the Rx-prefixed class
     * implements it; swapping implementations means changing only this parameter type.
     */
    @Binds
    abstract AppointmentJoinManager bindAppointmentJoinManager(RxAppointmentJoinManager manager);

    @Binds
    abstract PartnerPortalManagerContract bindPartnerPortalManagerContract(PartnerPortalManager manager);

    @Binds
    abstract RelationshipManagerContract bindRelationshipManagerContract(RelationshipManager manager);

    /**
     * The Dca-prefixed classes implement the plain-named interfaces, as in the uploads,
     * user-independent data, timezone and token bindings further down.
     */
    @Binds
    abstract TriageQuestionsManager bindTriageQuestionsManager(DcaTriageQuestionsManager manager);

    @Binds
    abstract UploadsManager bindUploadsManager(DcaUploadsManager manager);

    @Binds
    abstract UserIndependentDataManager bindUserIndependentDataManager(DcaUserIndependentDataManager manager);

    @Binds
    abstract ConfigurationManagerContract bindConfigurationManagerContract(ConfigurationManager manager);

    @Binds
    abstract UserManagerContract bindUserManagerContract(UserManager manager);

    @Binds
    abstract MedicalHistoryManagerContract bindMedicalHistoryManagerContract(MedicalHistoryManager manager);

    @Binds
    abstract PharmaciesManagerContract bindPharmaciesManagerContract(PharmaciesManager manager);

    @Binds
    abstract ProfileCompletionManagerContract bindProfileCompletionManagerContract(ProfileCompletionManager manager);

    @Binds
    abstract NotificationHandlerContract bindNotificationHandlerContract(NotificationHandler manager);

    /**
     * VerificationManager is bound under two interfaces, here and in the next method, so code can
     * depend on either one; the two keys share one instance only if VerificationManager is scoped.
     */
    @Binds
    abstract GetVerificationManagerContract bindGetVerificationManagerContract(VerificationManager manager);

    /**
     * The parameter type is the same as in the binding above. Dagger accepts this because the two
     * return types are different keys, whereas two methods returning the same interface would fail
     * the build.
     */
    @Binds
    abstract VerificationManagerContract bindVerificationManagerContract(VerificationManager manager);

    @Binds
    abstract TimezonesManager bindTimezonesManager(DcaTimezonesManager manager);

    @Binds
    abstract TitlesManagerContract bindTitlesManagerContract(TitlesManager manager);

    @Binds
    abstract GendersManagerContract bindGendersManagerContract(GendersManager manager);

    @Binds
    abstract LoginManagerContract bindLoginManagerContract(LoginManager manager);

    @Binds
    abstract SignUpManagerContract bindSignUpManagerContract(SignUpManager manager);

    @Binds
    abstract TooltipManagerContract bindTooltipManagerContract(TooltipManager manager);

    @Binds
    abstract AppointmentSlotsManagerContract bindAppointmentSlotsManagerContract(AppointmentSlotsManager manager);

    @Binds
    abstract BookHealthReviewManagerContract bindBookHealthReviewManagerContract(BookHealthReviewManager manager);

    @Binds
    abstract BookablePatientsManagerContract bindBookablePatientsManagerContract(BookablePatientsManager manager);

    @Binds
    abstract BrandManagerContract bindBrandManagerContract(BrandManager manager);

    @Binds
    abstract HealthConcernsManagerContract bindHealthConcernsManagerContract(HealthConcernsManager manager);

    @Binds
    abstract TokenManager bindTokenManager(DcaTokenManager manager);

    /**
     * A listener rather than a manager is bound here: asking for NetworkListener yields
     * AppScreenNetworkListener.
     */
    @Binds
    abstract NetworkListener bindNetworkListener(AppScreenNetworkListener listener);

    /**
     * The cache is one instance for the process, shared with the code that reaches it directly.
     */
    @Provides
    static CacheManager provideCacheManager() {
        // The method has no scope annotation, so Dagger calls it on each injection of CacheManager
        // and relies on getInstance for the sharing described above.
        return InMemoryCacheManager.getInstance();
    }

    /**
     * This binding comes after the provider method only by placement; Dagger ignores the order of
     * methods in a module.
     */
    @Binds
    abstract BookingLockedManagerContract bindBookingLockedManagerContract(BookingLockedManager manager);
}
