/*
 * Dagger module that supplies one app-wide ManageMyAccountService, which the injected Retrofit
 * instance creates.
 */
package com.syrolio.activities.profile.di

import com.syrolio.activities.profile.data.ManageMyAccountService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
abstract class ManageMyAccountNetworkModule {

    /**
     * The class is abstract, so the provider lives in the companion.
     */
    companion object {
        @Provides
        @Singleton
        fun provideManageMyAccountService(
            retrofit: Retrofit,
        ): ManageMyAccountService =
            retrofit.create(ManageMyAccountService::class.java)
    }
}
