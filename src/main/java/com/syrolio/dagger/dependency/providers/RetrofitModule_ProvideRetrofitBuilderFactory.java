/*
 * Supplies the Retrofit.Builder to Dagger by resolving the OkHttpClient and passing it to
 * RetrofitModule.provideRetrofitBuilder. That method attaches the client, an RxJava2 call adapter
 * on the io scheduler, and the scalars and then Gson converters. No base URL is set here;
 * provideRetrofit and provideAuthRetrofit each set their own before building.
 */
package com.syrolio.dagger.dependency.providers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * A {@link Factory Dagger factory} for {@link Retrofit.Builder}
 */
@SuppressWarnings({"unchecked","UnnecessaryReturnStatement"})
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RetrofitModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    public RetrofitModule_ProvideRetrofitBuilderFactory(Provider<OkHttpClient> okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
      public Retrofit.Builder get() {
        // Retrofit tries converter factories in the order they were added, so scalar types such as
        // String are handled by the scalars converter before Gson sees them.
        return provideRetrofitBuilder(okHttpClientProvider.get());
      }

    public static RetrofitModule_ProvideRetrofitBuilderFactory create(Provider<OkHttpClient> okHttpClientProvider) {
        return new RetrofitModule_ProvideRetrofitBuilderFactory(okHttpClientProvider);
      }

    /**
     * Proxies {@link RetrofitModule#provideRetrofitBuilder(OkHttpClient)}.
     */
    public static Retrofit.Builder provideRetrofitBuilder(OkHttpClient okHttpClient) {
        return Preconditions.checkNotNullFromProvides(
              RetrofitModule.provideRetrofitBuilder(okHttpClient));
      }
}
