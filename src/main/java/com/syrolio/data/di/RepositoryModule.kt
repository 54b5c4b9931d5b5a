/*
 * Maps the data layer's repository and preferences interfaces to their implementations and
 * supplies the remote services that those implementations need. The services come from one
 * singleton Retrofit, qualified by a name and built on the graph's OkHttpClient.
 */
package com.syrolio.data.di

import com.syrolio.analytics.amplitude.AmplitudeService
import com.syrolio.analytics.braze.BrazeService
import com.syrolio.dagger.dependency.providers.RetrofitModule
import com.syrolio.data.remote.repository.AnalyticsRepositoryImpl
import com.syrolio.data.remote.repository.AuthRepositoryImpl
import com.syrolio.data.remote.repository.DcaRepositoryImpl
import com.syrolio.domain.repository.AnalyticsRepository
import com.syrolio.domain.repository.AuthRepository
import com.syrolio.domain.repository.DcaRepository
import com.syrolio.sharedpreferences.login.LoginSharedPreferences
import com.syrolio.sharedpreferences.login.LoginSharedPreferencesContract
import com.syrolio.webservice.retrofit.services.LoginService
import dagger.Binds
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import javax.inject.Named
import javax.inject.Singleton

@Module
interface RepositoryModule {

    @Binds
    fun bindAuthRepository(authRepository: AuthRepositoryImpl): AuthRepository

    @Binds
    fun bindDcaRepository(dcaRepository: DcaRepositoryImpl): DcaRepository

    @Binds
    fun bindAnalyticsRepository(analyticsRepository: AnalyticsRepositoryImpl): AnalyticsRepository

    @Binds
    fun bindLoginSharedPreferences(loginSharedPreferences: LoginSharedPreferences): LoginSharedPreferencesContract

    /**
     * The Retrofit below comes from calling RetrofitModule's functions directly, not through
     * Dagger, so it is a separate instance built from this graph's OkHttpClient.
     */
    companion object {
        /**
         * The RxJava and Gson services of the API host, over the data layer's client.
         */
        @Provides
        @Singleton
        @Named(RX_RETROFIT)
        fun provideRxRetrofit(okHttpClient: OkHttpClient): Retrofit =
            RetrofitModule.provideRetrofit(RetrofitModule.provideRetrofitBuilder(okHttpClient))

        /**
         * Each service provider is unscoped, so every injection calls create again on the shared
         * Retrofit.
         */
        @Provides
        fun provideLoginService(@Named(RX_RETROFIT) retrofit: Retrofit): LoginService = retrofit.create(LoginService::class.java)

        @Provides
        fun provideAmplitudeService(@Named(RX_RETROFIT) retrofit: Retrofit): AmplitudeService =
            retrofit.create(AmplitudeService::class.java)

        @Provides
        fun provideBrazeService(@Named(RX_RETROFIT) retrofit: Retrofit): BrazeService = retrofit.create(BrazeService::class.java)

        /**
         * The Named qualifier on the provider and on each consumer must use this same string, or
         * Dagger reports a missing binding.
         */
        private const val RX_RETROFIT = "rxRetrofit"
    }
}
