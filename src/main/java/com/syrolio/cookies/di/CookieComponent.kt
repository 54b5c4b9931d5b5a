/*
 * Singleton-scoped Dagger graph that combines the consent service, device-side manager and
 * first-login modules and hands out their results through four provision methods.
 */
package com.syrolio.cookies.di

import android.content.Context
import com.syrolio.cookies.domain.CookiesRepository
import com.syrolio.cookies.session.LoginStatusManager
import com.syrolio.cookies.util.CookiesManager
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

/**
 * The cookie-consent graph that the login screen builds for itself.
 */
@Singleton
@Component(modules = [CookiesServiceModule::class, CookiesManagerModule::class, LoginStatusModule::class])
interface CookieComponent {

    fun context(): Context

    fun cookieRepository(): CookiesRepository

    fun cookiesManager(): CookiesManager

    fun loginStatusManager(): LoginStatusManager

    /**
     * A Context must be passed to the builder before build, because the providers in each of the
     * three modules take it as input.
     */
    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        fun build(): CookieComponent
    }
}
