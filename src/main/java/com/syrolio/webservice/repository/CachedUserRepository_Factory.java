/*
 * Supplies Dagger with CachedUserRepository instances built from a user service and a cache
 * manager. Dagger passes the two providers in through create. Each get call pulls fresh values
 * from both providers and calls the constructor. newInstance skips the providers for callers that
 * already hold both dependencies.
 */
package com.syrolio.webservice.repository;

import com.syrolio.cache.CacheManager;
import com.syrolio.webservice.retrofit.services.UserService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CachedUserRepository_Factory implements Factory<CachedUserRepository> {
    private final Provider<UserService> serviceProvider;

    private final Provider<CacheManager> cacheManagerProvider;

    public CachedUserRepository_Factory(Provider<UserService> serviceProvider,
            Provider<CacheManager> cacheManagerProvider) {
        this.serviceProvider = serviceProvider;
        this.cacheManagerProvider = cacheManagerProvider;
    }

    @Override
    public CachedUserRepository get() {
        // A new repository is built on every call. The service provider is asked first and the
        // cache manager provider second, because Java evaluates arguments left to right.
        return new CachedUserRepository(serviceProvider.get(), cacheManagerProvider.get());
    }

    public static CachedUserRepository_Factory create(Provider<UserService> serviceProvider,
            Provider<CacheManager> cacheManagerProvider) {
        return new CachedUserRepository_Factory(serviceProvider, cacheManagerProvider);
    }

    /** Proxies {@link CachedUserRepository#CachedUserRepository(UserService, CacheManager)}. */
    public static CachedUserRepository newInstance(UserService service,
            CacheManager cacheManager) {
        return new CachedUserRepository(service, cacheManager);
    }
}
