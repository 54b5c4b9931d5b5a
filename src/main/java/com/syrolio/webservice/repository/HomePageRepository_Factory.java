/*
 * Lets Dagger create HomePageRepository by pairing a home page service with a schema mapper. The
 * providers passed to create are kept in final fields and read anew on each get, so the factory
 * itself holds no repository. newInstance builds one from supplied objects without going through
 * providers.
 */
package com.syrolio.webservice.repository;

import com.syrolio.webservice.mapper.HomePageSchemaMapper;
import com.syrolio.webservice.retrofit.services.HomePageService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomePageRepository_Factory implements Factory<HomePageRepository> {
    private final Provider<HomePageService> serviceProvider;

    /**
     * Source of the mapper; the repository receives whatever this provider returns at the moment
     * get runs.
     */
    private final Provider<HomePageSchemaMapper> mapperProvider;

    public HomePageRepository_Factory(
            Provider<HomePageService> serviceProvider,
            Provider<HomePageSchemaMapper> mapperProvider) {
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public HomePageRepository get() {
        // Both providers are consulted on every call, service first, and a fresh repository is
        // returned each time.
        return new HomePageRepository(serviceProvider.get(), mapperProvider.get());
    }

    public static HomePageRepository_Factory create(
            Provider<HomePageService> serviceProvider,
            Provider<HomePageSchemaMapper> mapperProvider) {
        return new HomePageRepository_Factory(serviceProvider, mapperProvider);
    }

    /**
     * Proxies {@link HomePageRepository#HomePageRepository(HomePageService,
     * HomePageSchemaMapper)}.
     */
    public static HomePageRepository newInstance(
            HomePageService service, HomePageSchemaMapper mapper) {
        return new HomePageRepository(service, mapper);
    }
}
