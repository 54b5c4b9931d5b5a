/*
 * Supplies the Retrofit qualified as Named("Authorization") to Dagger. It fetches the
 * Retrofit.Builder and passes it to RetrofitModule.provideAuthRetrofit, which sets the auth base
 * URL and builds. The QualifierMetadata entry records the Named qualifier that keeps this binding
 * apart from the unqualified Retrofit.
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
@SuppressWarnings({"unchecked","ConstantConditions","UnnecessaryReturnStatement"})
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
public final class RetrofitModule_ProvideAuthRetrofitFactory implements Factory<Retrofit> {
    private final Provider<Retrofit.Builder> builderProvider;

    public RetrofitModule_ProvideAuthRetrofitFactory(Provider<Retrofit.Builder> builderProvider) {
        this.builderProvider = builderProvider;
    }

    @Override
      public Retrofit get() {
        return provideAuthRetrofit(builderProvider.get());
      }

    public static RetrofitModule_ProvideAuthRetrofitFactory create(
          Provider<Retrofit.Builder> builderProvider) {
        return new RetrofitModule_ProvideAuthRetrofitFactory(builderProvider);
      }

    // provideAuthRetrofit sets the base URL on the builder it is given and then builds, so when
    // that builder is shared with provideRetrofit, each build takes the base URL set just before
    // it.
    public static Retrofit provideAuthRetrofit(Retrofit.Builder builder) {
        return Preconditions.checkNotNullFromProvides(
              RetrofitModule.provideAuthRetrofit(builder));
      }
}
