/*
 * Assembles the login object graph from an activity, a DataComponent and a CookieComponent, and
 * hands out the login view model and a cookies-manager factory. factory().create null-checks the
 * three inputs and builds LoginComponentImpl, whose constructor runs initialize once to wire every
 * provider. Repositories, dispatchers and managers come from the two parent components through
 * small Provider adapters. These adapters call the parent accessor on every get and throw on a
 * null result. Use cases, the exception mapper and the view model are built through LoginModule
 * factories wrapped in DoubleCheck, so each is created on first request and then reused for the
 * life of that component instance.
 */
package com.syrolio.auth.login.di;

import androidx.fragment.app.FragmentActivity;

import com.syrolio.auth.login.ui.mappers.LoginExceptionMapper;
import com.syrolio.auth.login.ui.model.LoginViewModel;
import com.syrolio.cookies.di.CookieComponent;
import com.syrolio.cookies.domain.CookiesRepository;
import com.syrolio.cookies.domain.usecase.CheckAndUpdateCookiesUserPreferencesUseCase;
import com.syrolio.cookies.session.LoginStatusManager;
import com.syrolio.cookies.util.CookiesManager;
import com.syrolio.cookies.util.CookiesManagerFactory;
import com.syrolio.data.di.DataComponent;
import com.syrolio.domain.repository.AnalyticsRepository;
import com.syrolio.domain.repository.AuthRepository;
import com.syrolio.domain.repository.DcaRepository;
import com.syrolio.domain.use_case.AmplitudeEventOnLoginUseCase;
import com.syrolio.domain.use_case.AuthUseCase;
import com.syrolio.domain.use_case.GetPatientActivationStatusUseCase;
import com.syrolio.domain.use_case.GetPatientVerificationStatusUseCase;
import com.syrolio.domain.use_case.LogoutUseCase;
import com.syrolio.domain.use_case.SetShouldShowVerificationDialogUseCase;
import com.syrolio.domain.use_case.SetupAnalyticsUseCase;
import com.syrolio.domain.use_case.TechnicalSupportInfoUseCase;
import com.syrolio.managers.LoginManagerContractTemp;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLoginComponent {
  private DaggerLoginComponent() {
  }

  // Returns a new builder on each call; the builder holds no state, and all state lives in the
  // component that create returns.
  public static LoginComponent.Builder factory() {
    return new Factory();
  }

  public static final class Factory implements LoginComponent.Builder {
    private Factory() {
    }

    @Override
    public LoginComponent create(FragmentActivity activity, DataComponent dataComponent,
        CookieComponent cookieComponent) {
      // The three inputs are checked here, so a missing one fails at creation instead of later,
      // when some provider is first used.
      Preconditions.checkNotNull(activity);
      Preconditions.checkNotNull(dataComponent);
      Preconditions.checkNotNull(cookieComponent);
      // A fresh LoginModule is made for each component, so its methods are reached only through
      // this component's providers.
      return new LoginComponentImpl(new LoginModule(), dataComponent, cookieComponent, activity);
    }
  }

  // Each instance is one login graph. Two components made from the same parents share the parents'
  // objects but keep separate cached use cases and separate view models.
  public static final class LoginComponentImpl implements LoginComponent {
    private final LoginComponentImpl loginComponentImpl = this;

    /**
     * Kept only for getCookiesManagerFactory; the other cookie bindings are reached through the
     * adapters set up in initialize.
     */
    private final CookieComponent cookieComponent;

    /**
     * This field and the provider fields below are assigned once in initialize and are not
     * reassigned afterwards.
     */
    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<AuthUseCase> provideAuthUseCaseProvider;

    private Provider<TechnicalSupportInfoUseCase> provideTechnicalSupportInfoUseCaseProvider;

    private Provider<GetPatientVerificationStatusUseCase> providePatientVerificationStatusUseCaseProvider;

    private Provider<GetPatientActivationStatusUseCase> providePatientActivationStatusUseCaseProvider;

    private Provider<SetShouldShowVerificationDialogUseCase> provideSetShouldShowVerificationDialogUseCaseProvider;

    private Provider<FragmentActivity> activityProvider;

    private Provider<LoginExceptionMapper> provideLoginExceptionMapperProvider;

    private Provider<SetupAnalyticsUseCase> provideSetupAnalyticsUseCaseProvider;

    private Provider<CookiesRepository> cookieRepositoryProvider;

    private Provider<CookiesManager> cookiesManagerProvider;

    private Provider<LoginStatusManager> loginStatusManagerProvider;

    private Provider<CheckAndUpdateCookiesUserPreferencesUseCase> provideCheckAndUpdateCookiesUserPreferencesProvider;

    private Provider<LogoutUseCase> provideLogoutUseCaseProvider;

    private Provider<AmplitudeEventOnLoginUseCase> provideAmplitudeEventUseCaseProvider;

    private Provider<LoginManagerContractTemp> loginManagerTempProvider;

    private Provider<DcaRepository> dcaRepositoryProvider;

    private Provider<CoroutineDispatcher> dcaIoDispatcherProvider;

    private Provider<LoginViewModel> provideViewModelProvider;

    private LoginComponentImpl(LoginModule loginModuleParam, DataComponent dataComponentParam,
        CookieComponent cookieComponentParam, FragmentActivity activityParam) {
      this.cookieComponent = cookieComponentParam;
      // initialize runs from the constructor, so every provider is in place before any accessor
      // can be called.
      initialize(loginModuleParam, dataComponentParam, cookieComponentParam, activityParam);
    }

    @Override
    public CookiesManagerFactory getCookiesManagerFactory() {
      // Not cached: each call builds a new CookiesManagerFactory from the cookie component's
      // context. A null context throws NullPointerException.
      return new CookiesManagerFactory(Preconditions.checkNotNullFromComponent(cookieComponent.context()));
    }

    @Override
    public LoginViewModel getViewModel() {
      // The provider is wrapped in DoubleCheck. The first call builds LoginViewModel along with
      // any scoped use cases not yet created, and later calls return that same object.
      return provideViewModelProvider.get();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginModule loginModuleParam,
        final DataComponent dataComponentParam, final CookieComponent cookieComponentParam,
        final FragmentActivity activityParam) {
      // Order matters here. Each factory captures the provider reference it is given at creation,
      // so a field still null at that point would be stored as null and fail on the first get. For
      // example, dcaRepositoryProvider is set before the four dca-based use cases that read it.
      this.authRepositoryProvider = new AuthRepositoryProvider(dataComponentParam);
      // DoubleCheck memoizes the result. The first get calls the module method, and later gets
      // return the cached use case; concurrent first calls still yield a single instance.
      this.provideAuthUseCaseProvider = DoubleCheck.provider(LoginModule_ProvideAuthUseCaseFactory.create(loginModuleParam, authRepositoryProvider));
      this.dcaRepositoryProvider = new DcaRepositoryProvider(dataComponentParam);
      this.provideTechnicalSupportInfoUseCaseProvider = DoubleCheck.provider(LoginModule_ProvideTechnicalSupportInfoUseCaseFactory.create(loginModuleParam, dcaRepositoryProvider));
      this.providePatientVerificationStatusUseCaseProvider = DoubleCheck.provider(LoginModule_ProvidePatientVerificationStatusUseCaseFactory.create(loginModuleParam, dcaRepositoryProvider));
      this.providePatientActivationStatusUseCaseProvider = DoubleCheck.provider(LoginModule_ProvidePatientActivationStatusUseCaseFactory.create(loginModuleParam, dcaRepositoryProvider));
      this.provideSetShouldShowVerificationDialogUseCaseProvider = DoubleCheck.provider(LoginModule_ProvideSetShouldShowVerificationDialogUseCaseFactory.create(loginModuleParam, dcaRepositoryProvider));
      // Wraps the activity as a constant provider, so every get returns this same activity object.
      this.activityProvider = InstanceFactory.create(activityParam);
      // The default-dispatcher adapter is created inline and not stored, since the exception
      // mapper is its only consumer.
      this.provideLoginExceptionMapperProvider = DoubleCheck.provider(LoginModule_ProvideLoginExceptionMapperFactory.create(loginModuleParam, activityProvider, new DcaDefaultDispatcherProvider(dataComponentParam)));
      this.provideSetupAnalyticsUseCaseProvider = DoubleCheck.provider(LoginModule_ProvideSetupAnalyticsUseCaseFactory.create(loginModuleParam, dcaRepositoryProvider));
      // The three cookie adapters are not memoized, so each get asks the CookieComponent again.
      // The use case built from them is memoized, though, so they are read once per component
      // through that path.
      this.cookieRepositoryProvider = new CookieRepositoryProvider(cookieComponentParam);
      this.cookiesManagerProvider = new CookiesManagerProvider(cookieComponentParam);
      this.loginStatusManagerProvider = new LoginStatusManagerProvider(cookieComponentParam);
      this.provideCheckAndUpdateCookiesUserPreferencesProvider = DoubleCheck.provider(LoginModule_ProvideCheckAndUpdateCookiesUserPreferencesFactory.create(loginModuleParam, cookieRepositoryProvider, cookiesManagerProvider, loginStatusManagerProvider));
      // Logout reuses the same authRepositoryProvider as the auth use case, so both read the
      // repository from the same DataComponent accessor.
      this.provideLogoutUseCaseProvider = DoubleCheck.provider(LoginModule_ProvideLogoutUseCaseFactory.create(loginModuleParam, authRepositoryProvider));
      // The analytics repository adapter is passed inline because only the analytics event use
      // case consumes it.
      this.provideAmplitudeEventUseCaseProvider = DoubleCheck.provider(LoginModule_ProvideAmplitudeEventUseCaseFactory.create(loginModuleParam, new AnalyticsRepositoryProvider(dataComponentParam)));
      // The login manager and IO dispatcher are not wrapped in DoubleCheck, so each get returns
      // whatever DataComponent hands back at that moment.
      this.loginManagerTempProvider = new LoginManagerTempProvider(dataComponentParam);
      this.dcaIoDispatcherProvider = new DcaIoDispatcherProvider(dataComponentParam);
      // Must come last because it reads twelve providers assigned above. A misplaced assignment
      // would leave one of them null inside the view-model factory.
      this.provideViewModelProvider = DoubleCheck.provider(LoginModule_ProvideViewModelFactory.create(loginModuleParam, provideAuthUseCaseProvider, provideTechnicalSupportInfoUseCaseProvider, providePatientVerificationStatusUseCaseProvider, providePatientActivationStatusUseCaseProvider, provideSetShouldShowVerificationDialogUseCaseProvider, provideLoginExceptionMapperProvider, provideSetupAnalyticsUseCaseProvider, provideCheckAndUpdateCookiesUserPreferencesProvider, provideLogoutUseCaseProvider, provideAmplitudeEventUseCaseProvider, loginManagerTempProvider, dcaIoDispatcherProvider));
    }

    /**
     * Adapts DataComponent.authRepository to a Provider. Every get calls the accessor again, and a
     * null result throws NullPointerException instead of being passed on.
     */
    public static final class AuthRepositoryProvider implements Provider<AuthRepository> {
      private final DataComponent dataComponent;

      public AuthRepositoryProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public AuthRepository get() {
        return Preconditions.checkNotNullFromComponent(dataComponent.authRepository());
      }
    }

    /**
     * Same adapter pattern for the dca repository, which feeds the technical-support,
     * verification, activation, dialog and analytics-setup use cases.
     */
    public static final class DcaRepositoryProvider implements Provider<DcaRepository> {
      private final DataComponent dataComponent;

      public DcaRepositoryProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public DcaRepository get() {
        return Preconditions.checkNotNullFromComponent(dataComponent.dcaRepository());
      }
    }

    /**
     * Supplies the default dispatcher. It has the same CoroutineDispatcher type as
     * DcaIoDispatcherProvider, so swapping the two would compile but hand the wrong dispatcher to
     * its consumer.
     */
    public static final class DcaDefaultDispatcherProvider implements Provider<CoroutineDispatcher> {
      private final DataComponent dataComponent;

      public DcaDefaultDispatcherProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromComponent(dataComponent.dcaDefaultDispatcher());
      }
    }

    /**
     * The three cookie adapters follow the same pattern against CookieComponent: the accessor is
     * called on each get, and a null result throws.
     */
    public static final class CookieRepositoryProvider implements Provider<CookiesRepository> {
      private final CookieComponent cookieComponent;

      public CookieRepositoryProvider(CookieComponent cookieComponent) {
        this.cookieComponent = cookieComponent;
      }

      @Override
      public CookiesRepository get() {
        return Preconditions.checkNotNullFromComponent(cookieComponent.cookieRepository());
      }
    }

    public static final class CookiesManagerProvider implements Provider<CookiesManager> {
      private final CookieComponent cookieComponent;

      public CookiesManagerProvider(CookieComponent cookieComponent) {
        this.cookieComponent = cookieComponent;
      }

      @Override
      public CookiesManager get() {
        return Preconditions.checkNotNullFromComponent(cookieComponent.cookiesManager());
      }
    }

    public static final class LoginStatusManagerProvider implements Provider<LoginStatusManager> {
      private final CookieComponent cookieComponent;

      public LoginStatusManagerProvider(CookieComponent cookieComponent) {
        this.cookieComponent = cookieComponent;
      }

      @Override
      public LoginStatusManager get() {
        return Preconditions.checkNotNullFromComponent(cookieComponent.loginStatusManager());
      }
    }

    /**
     * Only used inline for the analytics event use case; it is not kept as a field.
     */
    public static final class AnalyticsRepositoryProvider implements Provider<AnalyticsRepository> {
      private final DataComponent dataComponent;

      public AnalyticsRepositoryProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public AnalyticsRepository get() {
        return Preconditions.checkNotNullFromComponent(dataComponent.analyticsRepository());
      }
    }

    public static final class LoginManagerTempProvider implements Provider<LoginManagerContractTemp> {
      private final DataComponent dataComponent;

      public LoginManagerTempProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public LoginManagerContractTemp get() {
        return Preconditions.checkNotNullFromComponent(dataComponent.loginManagerTemp());
      }
    }

    /**
     * Supplies the IO dispatcher that goes to the view model, as distinct from the default
     * dispatcher given to the exception mapper.
     */
    public static final class DcaIoDispatcherProvider implements Provider<CoroutineDispatcher> {
      private final DataComponent dataComponent;

      public DcaIoDispatcherProvider(DataComponent dataComponent) {
        this.dataComponent = dataComponent;
      }

      @Override
      public CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromComponent(dataComponent.dcaIoDispatcher());
      }
    }
  }
}
