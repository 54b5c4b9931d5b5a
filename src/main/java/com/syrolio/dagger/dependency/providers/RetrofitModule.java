package com.syrolio.dagger.dependency.providers;

import com.datadog.android.okhttp.DatadogInterceptor;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.retrofit.interceptors.BackendHostInterceptor;
import com.syrolio.webservice.retrofit.interceptors.NetworkConnectionInterceptor;
import com.syrolio.webservice.retrofit.interceptors.TokenAuthenticator;
import com.syrolio.webservice.retrofit.interceptors.TokenValidityChecker;
import com.syrolio.webservice.utils.ServerConstants;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Authenticator;
import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Provides the OkHttp client and the Retrofit instances.
 */
@Module
public abstract class RetrofitModule {

    /**
     * Binds the token Authenticator.
     *
     * @param tokenAuthenticator (token authenticator)
     * @return the bound instance
     */
    @Binds
    public abstract Authenticator provideTokenAuthenticator(TokenAuthenticator tokenAuthenticator);

    /**
     * Create the OkHttpClient.
     *
     * @param tokenAuthenticator        (token authenticator)
     * @param tokenValidityChecker      (validator for token)
     * @param tokenManager              (manages the tokens)
     * @param networkConnectionIntercep (tracks the networks)
     * @return Instance of {@link OkHttpClient}
     */
    @Provides
    @Singleton
    public static OkHttpClient provideOkHttpClient(Authenticator tokenAuthenticator,
                                                   TokenValidityChecker tokenValidityChecker,
                                                   TokenManager tokenManager,
                                                   NetworkConnectionInterceptor networkConnectionIntercep) {

        // BASIC logs only request and response lines, never headers, so the Authorization value
        // stays out of the log.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.level(HttpLoggingInterceptor.Level.BASIC);

        // Read timeout is 90 s and connect timeout is 60 s. Application interceptors run once per
        // call, in the order added. Network interceptors run for every network request, including
        // the retry the authenticator sends after a 401. That retry does not pass through
        // addAuthorization again.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(90 * 1000, TimeUnit.MILLISECONDS)
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .addInterceptor(new BackendHostInterceptor())
                .addInterceptor(logging)
                .addInterceptor(chain -> addAuthorization(tokenManager, chain))
                .addInterceptor(networkConnectionIntercep)
                .addInterceptor(new DatadogInterceptor.Builder(Collections.singletonList("telehealth.example")).build())
                .addNetworkInterceptor(tokenValidityChecker)
                .addNetworkInterceptor(RetrofitModule::addUserAgent)
                .authenticator(tokenAuthenticator);

        // Each host has two pins, and OkHttp accepts a connection when any pin matches a
        // certificate in the chain. One pin can be replaced while the other still holds. Hosts not
        // listed here are not pinned.
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(ServerConstants.SSL_SERVER_URL, "sha256/cvm7WPuIPxpWeCiBZelTKB4gqvkZXPKlxQLoZ2Ip22o=")
                .add(ServerConstants.SSL_SERVER_URL, "sha256/WhF5ABBbC/QvPXkmTfvQ5RAiU7yRKWkbLOmjT7kqLIA=")
                .add(ServerConstants.SSL_SERVER_AUTH_URL, "sha256/7QR+PL199efZL9DWT3igtcng7gFXmT2HImVJ9SOxwvU=")
                .add(ServerConstants.SSL_SERVER_AUTH_URL, "sha256/7TcKr2Ze/BIFOGbmAUuvXxWst5S5SnvxB9mUJqaCzUA=")
                .build();

        builder.certificatePinner(certificatePinner);
        return builder.build();
    }

    /**
     * We add the user agent in header here.
     *
     * @param chain as Interceptor Chain
     * @return as Response
     */
    static Response addUserAgent(Interceptor.Chain chain) throws IOException {
        // Running as a network interceptor, header() replaces the default User-Agent that OkHttp
        // adds.
        return chain.proceed(chain.request()
                .newBuilder()
                .header("User-Agent", ServerConstants.USER_AGENT)
                .build());
    }

    /**
     * Adds the authorization header to the request.
     *
     * @param tokenManager as TokenManager
     * @param chain        as Chain
     * @return as Response
     */
    private static Response addAuthorization(TokenManager tokenManager, Interceptor.Chain chain) throws IOException {
        // header() replaces any Content-Type the request already has. Version and Authorization
        // are appended to existing values. The token is read per request, so a new token takes
        // effect on the next call.
        return chain.proceed(chain.request()
                .newBuilder()
                .header("Content-Type", "application/json;charset=UTF-8")
                .addHeader("Version", "26")
                .addHeader("Authorization", tokenManager.getTokenParam())
                .build());
    }

    /**
     * Provides the Main Retrofit Builder.
     *
     * @param okHttpClient as OkHttpClient
     * @return as Retrofit.Builder
     */
    @Provides
    @Singleton
    public static Retrofit.Builder provideRetrofitBuilder(OkHttpClient okHttpClient) {
        // Converters are tried in the order they are added. Scalars handles String and primitive
        // bodies first, and Gson, which accepts any type, has to stay last. Rx calls subscribe on
        // the io scheduler.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
    }

    /**
     * Provides the Main Retrofit.
     *
     * @param retrofitBuilder as Retrofit.Builder
     * @return as Retrofit
     */
    @Provides
    @Singleton
    public static Retrofit provideRetrofit(Retrofit.Builder retrofitBuilder) {
        // The builder is a shared singleton, so each method sets its own base URL just before
        // build(). The resulting Retrofit keeps the URL set at that moment.
        return retrofitBuilder
                .baseUrl("https://api.telehealth.example/api/")
                .build();
    }

    /**
     * Provides the authorization Retrofit.
     *
     * @param retrofitBuilder as Retrofit.Builder
     * @return as Retrofit
     */
    @Provides
    @Singleton
    @Named("Authorization")
    public static Retrofit provideAuthRetrofit(Retrofit.Builder retrofitBuilder) {
        // Uses the same builder as the main Retrofit. Only the base URL differs, so both share the
        // client, interceptors and converters.
        return retrofitBuilder
                .baseUrl("https://auth.telehealth.example/")
                .build();
    }

}
