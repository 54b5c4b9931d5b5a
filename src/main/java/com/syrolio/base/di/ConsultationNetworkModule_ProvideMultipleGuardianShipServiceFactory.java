/*
 * Supplies ConsultationService to Dagger by delegating to
 * ConsultationNetworkModule.provideMultipleGuardianShipService with a Retrofit taken from a
 * provider, and rejects a null result. The scope metadata records the binding as singleton, but
 * get() itself caches nothing and goes through the module on every call.
 */
package com.syrolio.base.di;

import com.syrolio.base.data.ConsultationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConsultationNetworkModule_ProvideMultipleGuardianShipServiceFactory implements Factory<ConsultationService> {
  /**
   * Module whose provider method builds the service; the static helper takes it as a parameter, so
   * it can be called without a factory object.
   */
  private final ConsultationNetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ConsultationNetworkModule_ProvideMultipleGuardianShipServiceFactory(
      ConsultationNetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConsultationService get() {
    return provideMultipleGuardianShipService(module, retrofitProvider.get());
  }

  public static ConsultationNetworkModule_ProvideMultipleGuardianShipServiceFactory create(
      ConsultationNetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new ConsultationNetworkModule_ProvideMultipleGuardianShipServiceFactory(module, retrofitProvider);
  }

  public static ConsultationService provideMultipleGuardianShipService(
      ConsultationNetworkModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null service fails here rather than later at a call site.
    return Preconditions.checkNotNullFromProvides(instance.provideMultipleGuardianShipService(retrofit));
  }
}
