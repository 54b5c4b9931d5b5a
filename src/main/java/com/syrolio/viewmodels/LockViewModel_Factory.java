/*
 * Supplies LockViewModel to Dagger from three providers: a security manager, a resource provider
 * and a MutableLiveDataFactory. get() reads each provider once per call and passes the values
 * through newInstance to the view model constructor, so every call creates a new view model.
 */
package com.syrolio.viewmodels;

import com.syrolio.managers.SecurityManagerContract;
import com.syrolio.provider.ResourceProvider;
import com.syrolio.util.MutableLiveDataFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LockViewModel_Factory implements Factory<LockViewModel> {
  private final Provider<SecurityManagerContract> securityManagerProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<MutableLiveDataFactory> factoryProvider;

  public LockViewModel_Factory(Provider<SecurityManagerContract> securityManagerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<MutableLiveDataFactory> factoryProvider) {
    this.securityManagerProvider = securityManagerProvider;
    this.resourceProvider = resourceProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public LockViewModel get() {
    // Providers are read in constructor order (security manager, resources, factory), and a
    // failure in any of them stops construction before the view model exists.
    return newInstance(securityManagerProvider.get(), resourceProvider.get(), factoryProvider.get());
  }

  public static LockViewModel_Factory create(
      Provider<SecurityManagerContract> securityManagerProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<MutableLiveDataFactory> factoryProvider) {
    return new LockViewModel_Factory(securityManagerProvider, resourceProvider, factoryProvider);
  }

  /**
   * Lets callers that already hold the three values skip the providers; it must track
   * LockViewModel's constructor signature.
   */
  public static LockViewModel newInstance(SecurityManagerContract securityManager,
      ResourceProvider resourceProvider, MutableLiveDataFactory factory) {
    return new LockViewModel(securityManager, resourceProvider, factory);
  }
}
