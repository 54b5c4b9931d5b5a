/*
 * Supplies a single ConsultationService per singleton component, created by Retrofit from that
 * interface with the Retrofit instance the graph provides.
 */
package com.syrolio.base.di;

import com.syrolio.base.data.ConsultationService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

@Module
public class ConsultationNetworkModule {

    @Provides
    @Singleton
    public ConsultationService provideMultipleGuardianShipService(Retrofit retrofit) {
        return retrofit.create(ConsultationService.class);
    }
}
