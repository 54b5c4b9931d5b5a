/*
 * Dagger module that supplies one MultipleGuardianShipService per singleton scope, built by the
 * injected Retrofit from the service interface, so every caller shares that Retrofit's setup.
 */
package com.syrolio.features.multipleGuardianship.di

import com.syrolio.features.multipleGuardianship.data.MultipleGuardianShipService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class MultipleGuardianShipNetworkModule {

    @Provides
    @Singleton
    fun provideMultipleGuardianShipService(retrofit: Retrofit): MultipleGuardianShipService =
        retrofit.create(
            MultipleGuardianShipService::class.java
        )
}
