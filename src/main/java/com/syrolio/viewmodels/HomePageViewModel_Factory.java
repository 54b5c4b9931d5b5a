/*
 * Builds HomePageViewModel instances for Dagger. The constructor stores nine providers, and get()
 * pulls one value from each and hands them to newInstance, which calls the view model constructor.
 * create is a static entry point that wraps the same nine providers. The factory keeps no state
 * beyond the providers, so it can be asked for any number of view models.
 */
package com.syrolio.viewmodels;

import com.syrolio.amplitude.VerificationServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.managers.SharedPrefManagerContract;
import com.syrolio.sharedpreferences.login.LoginSharedPreferencesContract;
import com.syrolio.usecase.HomePageUseCase;
import com.syrolio.usecase.StartBookingJourneyUseCase;
import com.syrolio.util.MutableLiveDataFactory;
import com.syrolio.webservice.managers.TokenManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomePageViewModel_Factory implements Factory<HomePageViewModel> {
  /**
   * Each field holds a provider rather than a value, so dependencies are resolved when get() runs,
   * not when the factory is built.
   */
  private final Provider<HomePageUseCase> useCaseProvider;

  /**
   * Whether view models share this CompositeDisposable depends on how its binding is scoped; this
   * factory only forwards what the provider returns.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<LoginSharedPreferencesContract> loginSharedPreferencesProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<AmplitudeManager> amplitudeManagerProvider;

  private final Provider<VerificationServiceEventBuilder> verificationServiceEventBuilderProvider;

  private final Provider<SharedPrefManagerContract> sharedPreferenceManagerProvider;

  private final Provider<StartBookingJourneyUseCase> startBookingJourneyUseCaseProvider;

  private final Provider<MutableLiveDataFactory> factoryProvider;

  /**
   * Argument order is the same in this constructor, in create and in newInstance; since all nine
   * types differ, a misordered call fails to compile rather than wiring the wrong dependency.
   */
  public HomePageViewModel_Factory(Provider<HomePageUseCase> useCaseProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<LoginSharedPreferencesContract> loginSharedPreferencesProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<AmplitudeManager> amplitudeManagerProvider,
      Provider<VerificationServiceEventBuilder> verificationServiceEventBuilderProvider,
      Provider<SharedPrefManagerContract> sharedPreferenceManagerProvider,
      Provider<StartBookingJourneyUseCase> startBookingJourneyUseCaseProvider,
      Provider<MutableLiveDataFactory> factoryProvider) {
    this.useCaseProvider = useCaseProvider;
    this.disposablesProvider = disposablesProvider;
    this.loginSharedPreferencesProvider = loginSharedPreferencesProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.amplitudeManagerProvider = amplitudeManagerProvider;
    this.verificationServiceEventBuilderProvider = verificationServiceEventBuilderProvider;
    this.sharedPreferenceManagerProvider = sharedPreferenceManagerProvider;
    this.startBookingJourneyUseCaseProvider = startBookingJourneyUseCaseProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public HomePageViewModel get() {
    // Calls get() on all nine providers in constructor-parameter order on every call, so two calls
    // yield two view models; an exception from any provider propagates and no view model is built.
    return newInstance(useCaseProvider.get(), disposablesProvider.get(), loginSharedPreferencesProvider.get(), tokenManagerProvider.get(), amplitudeManagerProvider.get(), verificationServiceEventBuilderProvider.get(), sharedPreferenceManagerProvider.get(), startBookingJourneyUseCaseProvider.get(), factoryProvider.get());
  }

  /**
   * Static counterpart of the constructor that does no validation, so a null provider is accepted
   * here and only fails later when get() dereferences it.
   */
  public static HomePageViewModel_Factory create(Provider<HomePageUseCase> useCaseProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<LoginSharedPreferencesContract> loginSharedPreferencesProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<AmplitudeManager> amplitudeManagerProvider,
      Provider<VerificationServiceEventBuilder> verificationServiceEventBuilderProvider,
      Provider<SharedPrefManagerContract> sharedPreferenceManagerProvider,
      Provider<StartBookingJourneyUseCase> startBookingJourneyUseCaseProvider,
      Provider<MutableLiveDataFactory> factoryProvider) {
    return new HomePageViewModel_Factory(useCaseProvider, disposablesProvider, loginSharedPreferencesProvider, tokenManagerProvider, amplitudeManagerProvider, verificationServiceEventBuilderProvider, sharedPreferenceManagerProvider, startBookingJourneyUseCaseProvider, factoryProvider);
  }

  /**
   * Builds a view model from ready values without touching any provider. Adding a constructor
   * parameter to HomePageViewModel means adding it here, to get(), to create and to the fields, in
   * the same position.
   */
  public static HomePageViewModel newInstance(HomePageUseCase useCase,
      CompositeDisposable disposables, LoginSharedPreferencesContract loginSharedPreferences,
      TokenManager tokenManager, AmplitudeManager amplitudeManager,
      VerificationServiceEventBuilder verificationServiceEventBuilder,
      SharedPrefManagerContract sharedPreferenceManager,
      StartBookingJourneyUseCase startBookingJourneyUseCase, MutableLiveDataFactory factory) {
    return new HomePageViewModel(useCase, disposables, loginSharedPreferences, tokenManager, amplitudeManager, verificationServiceEventBuilder, sharedPreferenceManager, startBookingJourneyUseCase, factory);
  }
}
