/*
 * Tells Dagger which concrete class to supply whenever one of the manager, shared-preference or
 * login analytics interfaces is injected. Each binding is scoped as a singleton, so the component
 * creates one instance per interface and shares it across all injection sites.
 */
package com.syrolio.managers.di

import com.syrolio.analytics.amplitude.LoginServiceEventBuilder
import com.syrolio.analytics.braze.events.LoginBrazeEventBuilder
import com.syrolio.analytics.shared.LoginEventBuilder
import com.syrolio.managers.CacheManagerTemp
import com.syrolio.managers.DcaTokenManagerTemp
import com.syrolio.managers.LoginManagerContractTemp
import com.syrolio.managers.LoginManagerTemp
import com.syrolio.managers.SecurityManagerContractTemp
import com.syrolio.managers.SecurityManagerTemp
import com.syrolio.managers.TokenManagerTemp
import com.syrolio.managers.shared_prefs.InMemoryCacheManagerTemp
import com.syrolio.managers.shared_prefs.SharedPrefManagerContractTemp
import com.syrolio.managers.shared_prefs.SharedPrefManagerTemp

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface ManagersModule {

    @Binds
    @Singleton
    fun bindCacheManager(inMemoryCacheManager: InMemoryCacheManagerTemp): CacheManagerTemp

    @Binds
    @Singleton
    fun bindTokenManager(dcaTokenManager: DcaTokenManagerTemp): TokenManagerTemp

    /**
     * The amplitude LoginEventBuilder is fully qualified because the imported name
     * LoginEventBuilder refers to the shared type bound in the next method.
     */
    @Binds
    @Singleton
    fun bindLoginEventBuilder(
        loginEventBuilder: com.syrolio.analytics.amplitude.LoginEventBuilder
    ): LoginServiceEventBuilder

    @Binds
    @Singleton
    fun bindLoginBrazeEventBuilder(loginBrazeEventBuilder: LoginBrazeEventBuilder): LoginEventBuilder

    @Binds
    @Singleton
    fun bindLoginManager(loginManagerTemp: LoginManagerTemp): LoginManagerContractTemp

    @Binds
    @Singleton
    fun bindSecurityManager(securityManagerTemp: SecurityManagerTemp): SecurityManagerContractTemp

    @Binds
    @Singleton
    fun bindSharedPrefManager(sharedPrefManager: SharedPrefManagerTemp): SharedPrefManagerContractTemp
}
