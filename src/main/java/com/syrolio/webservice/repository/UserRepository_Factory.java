/*
 * Supplies UserRepository to Dagger from a UserService provider, constructing a new repository on
 * each get and offering newInstance for a service already at hand.
 */
package com.syrolio.webservice.repository;

import com.syrolio.webservice.retrofit.services.UserService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRepository_Factory implements Factory<UserRepository> {
    /**
     * Same service type that the cached user repository factory also takes.
     */
    private final Provider<UserService> serviceProvider;

    public UserRepository_Factory(Provider<UserService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public UserRepository get() {
        // The provider is read per call, so the factory itself keeps no repository.
        return new UserRepository(serviceProvider.get());
    }

    public static UserRepository_Factory create(Provider<UserService> serviceProvider) {
        return new UserRepository_Factory(serviceProvider);
    }

    /** Proxies {@link UserRepository#UserRepository(UserService)}. */
    public static UserRepository newInstance(UserService service) {
        return new UserRepository(service);
    }
}
