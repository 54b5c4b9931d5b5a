/*
 * Supplies PrescriptionsApiRepository objects to Dagger, built from a Provider of
 * PrescriptionsService that is held from construction.
 */
package com.syrolio.fragments.prescriptions.ui;

import com.syrolio.webservice.retrofit.services.PrescriptionsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrescriptionsApiRepository_Factory implements Factory<PrescriptionsApiRepository> {
    private final Provider<PrescriptionsService> prescriptionsServiceProvider;

    public PrescriptionsApiRepository_Factory(Provider<PrescriptionsService> provider) {
        this.prescriptionsServiceProvider = provider;
    }

    @Override // javax.inject.Provider
    public PrescriptionsApiRepository get() {
        // Each call asks the provider for a service and builds a new repository. Nothing is cached
        // here, so whether repositories share one service depends on the provider's scope.
        return newInstance(this.prescriptionsServiceProvider.get());
    }

    public static PrescriptionsApiRepository_Factory create(Provider<PrescriptionsService> provider) {
        return new PrescriptionsApiRepository_Factory(provider);
    }

    /**
     * Builds a repository from a service already in hand, without going through any provider.
     * get() delegates here.
     */
    public static PrescriptionsApiRepository newInstance(PrescriptionsService prescriptionsService) {
        return new PrescriptionsApiRepository(prescriptionsService);
    }
}
