/*
 * Binds the repository interface to CookiesRepositoryImpl and builds the Retrofit consent service
 * by calling the network and session providers directly instead of having them injected.
 */
package com.syrolio.cookies.di

import android.app.Application
import android.content.Context
import com.syrolio.cookies.data.CookiesRepositoryImpl
import com.syrolio.cookies.data.CookiesService
import com.syrolio.cookies.domain.CookiesRepository
import com.syrolio.datastore.di.module.UserSessionModule
import com.syrolio.network.di.NetworkModule
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
interface CookiesServiceModule {

    @Binds
    fun bindCookiesRepository(repository: CookiesRepositoryImpl): CookiesRepository

    companion object {
        /**
         * The consent service goes through the same authenticated client and API base as the data
         * layer's services, built here from the stored session.
         */
        @Provides
        fun provideCookiesService(context: Context): CookiesService {
            // The as cast throws ClassCastException if the application context is not an
            // Application.
            val application = context.applicationContext as Application
            val sessionStore = UserSessionModule.provideSessionStore(
                UserSessionModule.provideSharedPreferenceUserSession(application),
                UserSessionModule.provideLoginSharedPreference(application)
            )
            val network = NetworkModule()
            // Each call builds a new client chain in this order: the OkHttp client gets the
            // session store, the builder gets that client and the Json setup, then Retrofit
            // creates the service.
            val builder = network.provideRetrofitBuilder(network.provideOkHttp(sessionStore), network.provideJson())
            return network.provideRetrofit(builder).create(CookiesService::class.java)
        }
    }
}
