/*
 * Supplies one PrescriptionsService per singleton component, created by Retrofit from the service
 * interface with whatever Retrofit instance the graph provides.
 */
package com.syrolio.dagger.dependency.providers

import com.syrolio.webservice.retrofit.services.PrescriptionsService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.create

@Module
object PrescriptionsNetworkModule {
    @Provides
    @Singleton
    fun providePrescriptionsService(retrofit: Retrofit): PrescriptionsService =
        retrofit.create<PrescriptionsService>()
}
