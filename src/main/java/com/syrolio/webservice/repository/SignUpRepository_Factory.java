/*
 * Creates SignUpRepository for Dagger from a SignUpService provider. get resolves the provider and
 * builds a new repository on each call, and newInstance builds one from a given service.
 */
package com.syrolio.webservice.repository;

import com.syrolio.webservice.retrofit.services.SignUpService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignUpRepository_Factory implements Factory<SignUpRepository> {
    private final Provider<SignUpService> serviceProvider;

    public SignUpRepository_Factory(Provider<SignUpService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public SignUpRepository get() {
        // The service handed in here becomes the target that every repository method forwards to.
        return new SignUpRepository(serviceProvider.get());
    }

    public static SignUpRepository_Factory create(Provider<SignUpService> serviceProvider) {
        // Only stores the provider.
        return new SignUpRepository_Factory(serviceProvider);
    }

    /** Proxies {@link SignUpRepository#SignUpRepository(SignUpService)}. */
    public static SignUpRepository newInstance(SignUpService service) {
        return new SignUpRepository(service);
    }
}
