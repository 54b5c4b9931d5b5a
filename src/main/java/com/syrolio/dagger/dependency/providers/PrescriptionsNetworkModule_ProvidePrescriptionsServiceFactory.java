/*
 * Supplies PrescriptionsService to Dagger by resolving a Retrofit and passing it to
 * providePrescriptionsService on the module's INSTANCE field, rather than to a static module
 * method as the NetworkingModule factories do. get and the static providePrescriptionsService
 * share that path. A null result makes checkNotNullFromProvides throw a NullPointerException.
 */
package com.syrolio.dagger.dependency.providers;

import com.syrolio.webservice.retrofit.services.PrescriptionsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory Dagger factory} for {@link PrescriptionsService}
 */
@SuppressWarnings({
    "unchecked",
    "ConstantConditions",
    "UnnecessaryReturnStatement"
})
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class PrescriptionsNetworkModule_ProvidePrescriptionsServiceFactory
    implements Factory<PrescriptionsService> {
  // Read on every get(), so each PrescriptionsService is created with whatever Retrofit the
  // provider returns at that moment.
  private final Provider<Retrofit> retrofitProvider;

  public PrescriptionsNetworkModule_ProvidePrescriptionsServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PrescriptionsService get() {
    return providePrescriptionsService(retrofitProvider.get());
  }

  public static PrescriptionsNetworkModule_ProvidePrescriptionsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PrescriptionsNetworkModule_ProvidePrescriptionsServiceFactory(retrofitProvider);
  }

  public static PrescriptionsService providePrescriptionsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(
        PrescriptionsNetworkModule.INSTANCE.providePrescriptionsService(retrofit));
  }
}
