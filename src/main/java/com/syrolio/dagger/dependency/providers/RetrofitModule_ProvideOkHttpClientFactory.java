/*
 * Supplies the singleton-scoped OkHttpClient to Dagger from four providers: an Authenticator, a
 * TokenValidityChecker, a TokenManager and a NetworkConnectionInterceptor. get resolves them and
 * forwards them to RetrofitModule.provideOkHttpClient. That method assembles the client with its
 * application interceptors, network interceptors, certificate pins and authenticator. The static
 * create and provideOkHttpClient methods let generated component code build the factory or call
 * the module method directly.
 */
package com.syrolio.dagger.dependency.providers;

import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.retrofit.interceptors.NetworkConnectionInterceptor;
import com.syrolio.webservice.retrofit.interceptors.TokenValidityChecker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

/**
 * A {@link Factory Dagger factory} for {@link OkHttpClient}
 */
@SuppressWarnings({"unchecked","UnnecessaryReturnStatement"})
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RetrofitModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    // RetrofitModule binds Authenticator to TokenAuthenticator, so this resolves to that class.
    // The client installs it as its authenticator, which OkHttp calls when a response demands
    // authentication, such as a 401.
    private final Provider<Authenticator> authenticatorProvider;

    // Installed as a network interceptor, so it sees each request as it goes to the network, after
    // all the application interceptors have run.
    private final Provider<TokenValidityChecker> tokenValidityCheckerProvider;

    // Captured by the authorization interceptor lambda, which calls getTokenParam on every
    // request, so the Authorization header reflects the token at request time, not at client
    // creation.
    private final Provider<TokenManager> tokenManagerProvider;

    // Added as an application interceptor after the authorization interceptor and before the
    // Datadog interceptor, and that order is the order in which they run.
    private final Provider<NetworkConnectionInterceptor> connectionInterceptorProvider;

    public RetrofitModule_ProvideOkHttpClientFactory(
            Provider<Authenticator> authenticatorProvider,
            Provider<TokenValidityChecker> tokenValidityCheckerProvider,
            Provider<TokenManager> tokenManagerProvider,
            Provider<NetworkConnectionInterceptor> connectionInterceptorProvider) {
        this.authenticatorProvider = authenticatorProvider;
        this.tokenValidityCheckerProvider = tokenValidityCheckerProvider;
        this.tokenManagerProvider = tokenManagerProvider;
        this.connectionInterceptorProvider = connectionInterceptorProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(
                authenticatorProvider.get(),
                tokenValidityCheckerProvider.get(),
                tokenManagerProvider.get(),
                connectionInterceptorProvider.get());
    }

    public static RetrofitModule_ProvideOkHttpClientFactory create(
            Provider<Authenticator> authenticatorProvider,
            Provider<TokenValidityChecker> tokenValidityCheckerProvider,
            Provider<TokenManager> tokenManagerProvider,
            Provider<NetworkConnectionInterceptor> connectionInterceptorProvider) {
        return new RetrofitModule_ProvideOkHttpClientFactory(
                authenticatorProvider,
                tokenValidityCheckerProvider,
                tokenManagerProvider,
                connectionInterceptorProvider);
    }

    /**
     * Proxies {@link RetrofitModule#provideOkHttpClient(Authenticator,
     * TokenValidityChecker, TokenManager, NetworkConnectionInterceptor)}.
     */
    public static OkHttpClient provideOkHttpClient(
            Authenticator tokenAuthenticator,
            TokenValidityChecker tokenValidityChecker,
            TokenManager tokenManager,
            NetworkConnectionInterceptor networkConnectionIntercep) {
        return Preconditions.checkNotNullFromProvides(
                RetrofitModule.provideOkHttpClient(
                        tokenAuthenticator,
                        tokenValidityChecker,
                        tokenManager,
                        networkConnectionIntercep));
    }
}
