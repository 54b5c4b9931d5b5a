/*
 * Dagger bindings for two private SharedPreferences files and the key and session stores built on
 * them. Each file is provided under a @Named qualifier equal to its file name, so a consumer must
 * request the matching qualifier. Both stores are singletons that read access_prefs, and only the
 * session store also gets loginSharedPreferences.
 */
package com.syrolio.datastore.di.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.syrolio.datastore.keystore.KeyStoreRepository
import com.syrolio.datastore.keystore.KeyStoreRepositoryImpl
import com.syrolio.datastore.sharedPref.UserSessionStore
import com.syrolio.datastore.sharedPref.UserSessionStoreImpl
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton

@Module
object UserSessionModule {

    /**
     * Left unscoped, yet getSharedPreferences returns the same instance for a given name within a
     * process, so every injection shares one file.
     */
    @Named("loginSharedPreferences")
    @Provides
    fun provideLoginSharedPreference(
        application: Application
    ): SharedPreferences {
        return application.getSharedPreferences("loginSharedPreferences", Context.MODE_PRIVATE)
    }

    @Named("access_prefs")
    @Provides
    fun provideSharedPreferenceUserSession(
        application: Application
    ): SharedPreferences {
        return application.getSharedPreferences("access_prefs", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun provideKeyStore(
        @Named("access_prefs") sharedPreferences: SharedPreferences
    ): KeyStoreRepository = KeyStoreRepositoryImpl(sharedPreferences)

    @Provides
    @Singleton
    fun provideSessionStore(
        @Named("access_prefs") sharedPreferences: SharedPreferences,
        @Named("loginSharedPreferences") loginSharedPreferences: SharedPreferences
    ): UserSessionStore {
        return UserSessionStoreImpl(sharedPreferences, loginSharedPreferences)
    }
}
