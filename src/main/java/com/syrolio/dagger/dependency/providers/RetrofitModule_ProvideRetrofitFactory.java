/*
 * Supplies the unqualified Retrofit to Dagger. It fetches a Retrofit.Builder and passes it to
 * RetrofitModule.provideRetrofit, which sets the main API base URL and builds. The empty
 * QualifierMetadata keeps this binding apart from the Named Authorization one made by
 * RetrofitModule_ProvideAuthRetrofitFactory.
 */
package com.syrolio.dagger.dependency.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * A {@link Factory Dagger factory} for {@link Retrofit}
 */
@SuppressWarnings({"unchecked","UnnecessaryReturnStatement"})
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RetrofitModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final Provider<Retrofit.Builder> builderProvider;

    public RetrofitModule_ProvideRetrofitFactory(Provider<Retrofit.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    @Override
      public Retrofit get() {
        // Each get() reruns provideRetrofit, which sets the base URL again on the supplied builder
        // and builds a new Retrofit; this class does not enforce the Singleton scope recorded
        // above.
        return provideRetrofit(builderProvider.get());
      }

    public static RetrofitModule_ProvideRetrofitFactory create(Provider<Retrofit.Builder> builderProvider) {
        return new RetrofitModule_ProvideRetrofitFactory(builderProvider);
      }

    /**
     * Proxies {@link RetrofitModule#provideRetrofit(Retrofit.Builder)}.
     */
    public static Retrofit provideRetrofit(Retrofit.Builder retrofitBuilder) {
        return Preconditions.checkNotNullFromProvides(
              RetrofitModule.provideRetrofit(retrofitBuilder));
      }
}
