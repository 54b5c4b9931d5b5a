/*
 * Creates one Retrofit proxy per API interface and provides each as a singleton for the component.
 * Every service except the auth one is built from the unqualified Retrofit, so they share its base
 * URL, HTTP client and converters; AuthService alone takes the Retrofit qualified as
 * Authorization. Two non-Retrofit helpers are also provided: the ServerUtils instance from its
 * static accessor, and an unscoped UploadFileManager assembled from the server manager,
 * ServerUtils and the uploads service.
 */
package com.syrolio.dagger.dependency.providers;

import com.syrolio.analytics.amplitude.AmplitudeService;
import com.syrolio.analytics.braze.BrazeService;
import com.syrolio.features.account.familymember.data.FamilyMemberService;
import com.syrolio.managers.UploadFileManager;
import com.syrolio.webservice.managers.ServerManager;
import com.syrolio.webservice.retrofit.services.AppointmentsService;
import com.syrolio.webservice.retrofit.services.ConfigurationService;
import com.syrolio.webservice.retrofit.services.DoctorsService;
import com.syrolio.webservice.retrofit.services.DownloadService;
import com.syrolio.webservice.retrofit.services.HomePageService;
import com.syrolio.webservice.retrofit.services.LoginService;
import com.syrolio.webservice.retrofit.services.MyHealthContentService;
import com.syrolio.webservice.retrofit.services.MyHealthService;
import com.syrolio.webservice.retrofit.services.PrescriptionProviderService;
import com.syrolio.webservice.retrofit.services.ProfileCompletionService;
import com.syrolio.webservice.retrofit.services.RelationshipService;
import com.syrolio.webservice.retrofit.services.SignUpService;
import com.syrolio.webservice.retrofit.services.TermsAndConditionsService;
import com.syrolio.webservice.retrofit.services.UploadsService;
import com.syrolio.webservice.retrofit.services.UserIndependentDataService;
import com.syrolio.webservice.retrofit.services.UserService;
import com.syrolio.webservice.retrofit.services.AuthService;
import com.syrolio.webservice.retrofit.services.VideoService;
import com.syrolio.webservice.utils.ServerUtils;

import javax.inject.Named;
import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * The Retrofit services of the API host, and the upload helpers built on them.
 */
@Module
public class NetworkingModule {

    @Provides
    @Singleton
    public static AppointmentsService provideAppointmentsService(Retrofit retrofit) {
        return retrofit.create(AppointmentsService.class);
    }

    @Provides
    @Singleton
    public static ConfigurationService provideConfigurationService(Retrofit retrofit) {
        return retrofit.create(ConfigurationService.class);
    }

    @Provides
    @Singleton
    public static DoctorsService provideDoctorsService(Retrofit retrofit) {
        return retrofit.create(DoctorsService.class);
    }

    @Provides
    @Singleton
    public static DownloadService provideDownloadService(Retrofit retrofit) {
        return retrofit.create(DownloadService.class);
    }

    @Provides
    @Singleton
    public static HomePageService provideHomePageService(Retrofit retrofit) {
        return retrofit.create(HomePageService.class);
    }

    @Provides
    @Singleton
    public static LoginService provideLoginService(Retrofit retrofit) {
        // LoginService uses the main Retrofit, while AuthService uses the Authorization one;
        // moving an endpoint between them changes which host answers it.
        return retrofit.create(LoginService.class);
    }

    @Provides
    @Singleton
    public static MyHealthContentService provideMyHealthContentService(Retrofit retrofit) {
        return retrofit.create(MyHealthContentService.class);
    }

    @Provides
    @Singleton
    public static MyHealthService provideMyHealthService(Retrofit retrofit) {
        return retrofit.create(MyHealthService.class);
    }

    @Provides
    @Singleton
    public static PrescriptionProviderService providePrescriptionProviderService(Retrofit retrofit) {
        return retrofit.create(PrescriptionProviderService.class);
    }

    @Provides
    @Singleton
    public static ProfileCompletionService provideProfileCompletionService(Retrofit retrofit) {
        return retrofit.create(ProfileCompletionService.class);
    }

    @Provides
    @Singleton
    public static RelationshipService provideRelationshipService(Retrofit retrofit) {
        return retrofit.create(RelationshipService.class);
    }

    @Provides
    @Singleton
    public static SignUpService provideSignUpService(Retrofit retrofit) {
        return retrofit.create(SignUpService.class);
    }

    @Provides
    @Singleton
    public static TermsAndConditionsService provideTermsAndConditionsService(Retrofit retrofit) {
        return retrofit.create(TermsAndConditionsService.class);
    }

    @Provides
    @Singleton
    public static UploadsService provideUploadsService(Retrofit retrofit) {
        // UploadsService is also a parameter of the UploadFileManager provider further down, which
        // receives this same singleton.
        return retrofit.create(UploadsService.class);
    }

    @Provides
    @Singleton
    public static UserIndependentDataService provideUserIndependentDataService(Retrofit retrofit) {
        return retrofit.create(UserIndependentDataService.class);
    }

    @Provides
    @Singleton
    public static UserService provideUserService(Retrofit retrofit) {
        return retrofit.create(UserService.class);
    }

    /**
     * The token endpoint lives on the auth host, so its service comes from the auth Retrofit.
     */
    @Provides
    @Singleton
    public static AuthService provideAuthService(@Named("Authorization") Retrofit retrofit) {
        return retrofit.create(AuthService.class);
    }

    /**
     * Dagger matches by return type, not by method name, so the Vidyo spelling here has no effect
     * on which service is injected.
     */
    @Provides
    @Singleton
    public static VideoService provideVidyoService(Retrofit retrofit) {
        return retrofit.create(VideoService.class);
    }

    @Provides
    @Singleton
    public static ServerUtils providesServerUtils() {
        // @Singleton on top of getInstance means Dagger calls this once per component and then
        // reuses the result.
        return ServerUtils.getInstance();
    }

    /**
     * There is no scope here, so each injection constructs a new UploadFileManager. The
     * ServerUtils and UploadsService passed to it are the singletons above, while ServerManager
     * must be bound elsewhere in the component.
     */
    @Provides
    public static UploadFileManager providesUploadFileManager(ServerManager serverManager, ServerUtils serverUtils,
                                                              UploadsService uploadsService) {
        return new UploadFileManager(serverManager, serverUtils, uploadsService);
    }

    @Provides
    @Singleton
    public static AmplitudeService provideAmplitudeService(Retrofit retrofit) {
        // The analytics services come from the same unqualified Retrofit as the API services, so
        // their relative paths resolve against that instance's base URL.
        return retrofit.create(AmplitudeService.class);
    }

    @Provides
    @Singleton
    public static BrazeService provideBrazeService(Retrofit retrofit) {
        return retrofit.create(BrazeService.class);
    }

    @Provides
    @Singleton
    public static FamilyMemberService provideFamilyMemberService(Retrofit retrofit) {
        // FamilyMemberService belongs to a feature package but is provided here like the others,
        // so it shares the same Retrofit setup and singleton scope.
        return retrofit.create(FamilyMemberService.class);
    }
}
