/*
 * Dagger module that wires the network stack as singletons: a shared Json, one OkHttpClient, one
 * Retrofit.Builder and two Retrofit instances. Both Retrofit instances come from that one builder
 * with different base URLs, and the AuthRetrofit and NoAuthRetrofit qualifiers tell them apart.
 * AuthService is created against the token host, while DcaService and AnalyticsService use the API
 * host.
 */
package com.syrolio.network.di

import com.syrolio.datastore.sharedPref.UserSessionStore
import com.syrolio.network.OkHttpBuilderFactory
import com.syrolio.network.constants.NetworkConstants.SERVER_URL_RETROFIT
import com.syrolio.network.constants.NetworkConstants.TOKEN_URL_RETROFIT
import com.syrolio.network.service.AnalyticsService
import com.syrolio.network.service.AuthService
import com.syrolio.network.service.DcaService
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class NetworkModule {

    //## Building blocks start
    @Provides
    @Singleton
    fun provideJson(): Json =
        Json {
            explicitNulls = false // Null values of nullable properties are not encoded
            ignoreUnknownKeys = true //This is very helpful for ignoring new properties added to REST API on the server-side
            prettyPrint = true
            isLenient = true // serializer with leniency will accept unquoted RHS values as strings.
        }

    @Provides
    @Singleton
    fun provideRetrofitBuilder(okHttpClient: OkHttpClient, json: Json): Retrofit.Builder {
        // Converters are tried in the order added, so scalar types such as String are handled
        // before JSON is tried.
        val retrofitBuilder = Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(
                json.asConverterFactory(
                    "application/json;charset=UTF-8".toMediaType()
                )
            )
            .client(okHttpClient)
        return retrofitBuilder
    }

    /**
     * One client backs both Retrofit instances, so every service shares the same interceptors,
     * pins and connection pool.
     */
    @Provides
    @Singleton
    fun provideOkHttp(userSessionStore: UserSessionStore): OkHttpClient =
        OkHttpBuilderFactory(userSessionStore).get().build()
    //## Building blocks end

    @Provides
    @Singleton
    @NoAuthRetrofit
    fun provideRetrofit(
        builder: Retrofit.Builder,
    ): Retrofit =
        builder
            .baseUrl(SERVER_URL_RETROFIT)
            .build()

    /**
     * Both Retrofit providers change the same singleton builder. Each sets its base URL right
     * before build(), so each Retrofit keeps its own URL.
     */
    @Provides
    @Singleton
    @AuthRetrofit
    fun provideAuthRetrofit(
        builder: Retrofit.Builder,
    ): Retrofit =
        builder
            .baseUrl(TOKEN_URL_RETROFIT)
            .build()

    @Provides
    @Singleton
    fun provideAuthService(@AuthRetrofit retrofit: Retrofit): AuthService =
        retrofit.create(
            AuthService::class.java
        )

    @Provides
    @Singleton
    fun provideDcaService(@NoAuthRetrofit retrofit: Retrofit): DcaService =
        retrofit.create(
            DcaService::class.java
        )

    @Provides
    @Singleton
    fun provideAnalyticsService(@NoAuthRetrofit retrofit: Retrofit): AnalyticsService =
        retrofit.create(
            AnalyticsService::class.java
        )
}
