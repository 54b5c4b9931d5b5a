/*
 * Keeps the first-login flag in a private SharedPreferences file; renaming LOGIN_STATUS_PREFS
 * would start from an empty file and lose any stored flag.
 */
package com.syrolio.cookies.di

import android.content.Context
import com.syrolio.cookies.session.LoginStatusManager
import com.syrolio.cookies.session.LoginStatusManagerImpl
import dagger.Module
import dagger.Provides

@Module
object LoginStatusModule {

    private const val LOGIN_STATUS_PREFS = "login_status_prefs"

    @Provides
    fun provideLoginStatusManager(context: Context): LoginStatusManager =
        LoginStatusManagerImpl(context.getSharedPreferences(LOGIN_STATUS_PREFS, Context.MODE_PRIVATE))
}
