/*
 * Lets Dagger build PrescriptionProvidersRepository from a PrescriptionProviderService provider.
 * create stores the provider, get resolves it and constructs a new repository per call, and
 * newInstance constructs from a given service without a provider.
 */
package com.syrolio.webservice.repository;

import com.syrolio.webservice.retrofit.services.PrescriptionProviderService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrescriptionProvidersRepository_Factory
        implements Factory<PrescriptionProvidersRepository> {
    /**
     * The only dependency, resolved each time get runs.
     */
    private final Provider<PrescriptionProviderService> serviceProvider;

    public PrescriptionProvidersRepository_Factory(
            Provider<PrescriptionProviderService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public PrescriptionProvidersRepository get() {
        // Returns a distinct repository per call; repeated calls share a service only if the
        // provider returns the same one.
        return new PrescriptionProvidersRepository(serviceProvider.get());
    }

    public static PrescriptionProvidersRepository_Factory create(
            Provider<PrescriptionProviderService> serviceProvider) {
        return new PrescriptionProvidersRepository_Factory(serviceProvider);
    }

    /**
     * Proxies
     * {@link PrescriptionProvidersRepository#PrescriptionProvidersRepository(PrescriptionProviderService)}.
     */
    public static PrescriptionProvidersRepository newInstance(
            PrescriptionProviderService service) {
        return new PrescriptionProvidersRepository(service);
    }
}
