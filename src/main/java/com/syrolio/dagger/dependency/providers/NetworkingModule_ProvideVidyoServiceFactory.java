/*
 * Supplies VideoService instances to Dagger by taking a Retrofit from the injected provider and
 * passing it to NetworkingModule.provideVidyoService, rejecting a null result. The static create
 * and provideVidyoService methods let generated component code build the factory or call the
 * module method directly, without an instance.
 */
package com.syrolio.dagger.dependency.providers;

import com.syrolio.webservice.retrofit.services.VideoService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory Dagger factory} for {@link VideoService}
 */
@SuppressWarnings({"unchecked","ConstantConditions","UnnecessaryReturnStatement"})
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class NetworkingModule_ProvideVidyoServiceFactory implements Factory<VideoService> {
    // Held as a provider rather than a resolved value, so no Retrofit is fetched until get() runs.
    private final Provider<Retrofit> retrofitProvider;

    public NetworkingModule_ProvideVidyoServiceFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
      public VideoService get() {
        // Each call fetches Retrofit again and reruns the module method; the factory keeps no
        // VideoService of its own, so any reuse comes from its caller.
        return provideVidyoService(retrofitProvider.get());
      }

    public static NetworkingModule_ProvideVidyoServiceFactory create(
          Provider<Retrofit> retrofitProvider) {
        return new NetworkingModule_ProvideVidyoServiceFactory(retrofitProvider);
      }

    public static VideoService provideVidyoService(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(
              NetworkingModule.provideVidyoService(retrofit));
      }
}
