/*
 * Builds the cookies manager through the factory with a default CookiesConfig; the provider is
 * unscoped, so each request gets a new instance.
 */
package com.syrolio.cookies.di

import android.content.Context
import com.syrolio.cookies.util.CookiesConfig
import com.syrolio.cookies.util.CookiesManager
import com.syrolio.cookies.util.CookiesManagerFactory
import dagger.Module
import dagger.Provides

@Module
object CookiesManagerModule {

    @Provides
    fun provideCookiesManager(context: Context): CookiesManager = CookiesManagerFactory(context).create(CookiesConfig())
}
