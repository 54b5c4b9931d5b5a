/*
 * Creates SplashViewModel for Dagger from eight providers covering deep-link processing and
 * navigation, user-independent data, feature toggles, security and tokens. The constructor and
 * create both store the providers, and get() resolves all eight and passes them to newInstance,
 * which invokes the view model constructor. Nothing is cached, so every get() call produces a
 * separate view model.
 */
package com.syrolio.viewmodels;

import com.syrolio.deeplinking.DeepLinkNavigator;
import com.syrolio.deeplinking.DeepLinkingProcessor;
import com.syrolio.features.featuretoggle.data.FeatureManager;
import com.syrolio.managers.SecurityManagerContract;
import com.syrolio.managers.UserIndependentDataManager;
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
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * The eight provider fields are final and assigned once in the constructor; their order mirrors
   * the SplashViewModel constructor so the pass-through calls line up.
   */
  private final Provider<DeepLinkingProcessor> deepLinkingProcessorProvider;

  private final Provider<DeepLinkNavigator> deepLinkNavigatorProvider;

  private final Provider<UserIndependentDataManager> userIndependentDataManagerProvider;

  private final Provider<MutableLiveDataFactory> factoryProvider;

  /**
   * The CompositeDisposable comes from a provider like every other dependency; whether it is
   * shared with other view models is decided by its binding, not here.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<SecurityManagerContract> securityManagerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public SplashViewModel_Factory(Provider<DeepLinkingProcessor> deepLinkingProcessorProvider,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider,
      Provider<UserIndependentDataManager> userIndependentDataManagerProvider,
      Provider<MutableLiveDataFactory> factoryProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<SecurityManagerContract> securityManagerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.deepLinkingProcessorProvider = deepLinkingProcessorProvider;
    this.deepLinkNavigatorProvider = deepLinkNavigatorProvider;
    this.userIndependentDataManagerProvider = userIndependentDataManagerProvider;
    this.factoryProvider = factoryProvider;
    this.disposablesProvider = disposablesProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public SplashViewModel get() {
    // The deep-link processor is read first and the token manager last, matching newInstance.
    // Every provider's get() runs before the view model constructor, so a provider that throws
    // leaves no partly built view model.
    return newInstance(deepLinkingProcessorProvider.get(), deepLinkNavigatorProvider.get(), userIndependentDataManagerProvider.get(), factoryProvider.get(), disposablesProvider.get(), featureManagerProvider.get(), securityManagerProvider.get(), tokenManagerProvider.get());
  }

  /**
   * Static form of the constructor; a null provider is accepted here and only surfaces as a
   * NullPointerException once get() dereferences it.
   */
  public static SplashViewModel_Factory create(
      Provider<DeepLinkingProcessor> deepLinkingProcessorProvider,
      Provider<DeepLinkNavigator> deepLinkNavigatorProvider,
      Provider<UserIndependentDataManager> userIndependentDataManagerProvider,
      Provider<MutableLiveDataFactory> factoryProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<SecurityManagerContract> securityManagerProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new SplashViewModel_Factory(deepLinkingProcessorProvider, deepLinkNavigatorProvider, userIndependentDataManagerProvider, factoryProvider, disposablesProvider, featureManagerProvider, securityManagerProvider, tokenManagerProvider);
  }

  /**
   * Any change to SplashViewModel's constructor has to be mirrored here, in get(), in create and
   * in the fields, keeping the same argument positions.
   */
  public static SplashViewModel newInstance(DeepLinkingProcessor deepLinkingProcessor,
      DeepLinkNavigator deepLinkNavigator,
      UserIndependentDataManager userIndependentDataManager, MutableLiveDataFactory factory,
      CompositeDisposable disposables, FeatureManager featureManager,
      SecurityManagerContract securityManager, TokenManager tokenManager) {
    return new SplashViewModel(deepLinkingProcessor, deepLinkNavigator, userIndependentDataManager, factory, disposables, featureManager, securityManager, tokenManager);
  }
}
