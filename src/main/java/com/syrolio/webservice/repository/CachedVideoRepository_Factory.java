/*
 * Gives Dagger a way to build CachedVideoRepository from a video service provider. get reads the
 * provider on each call and constructs a new repository, while newInstance takes a service
 * directly.
 */
package com.syrolio.webservice.repository;

import com.syrolio.webservice.retrofit.services.VideoService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CachedVideoRepository_Factory implements Factory<CachedVideoRepository> {
    private final Provider<VideoService> serviceProvider;

    public CachedVideoRepository_Factory(Provider<VideoService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public CachedVideoRepository get() {
        // No instance is kept here, so two calls return two distinct repositories even if the
        // provider hands back the same service.
        return new CachedVideoRepository(serviceProvider.get());
    }

    public static CachedVideoRepository_Factory create(Provider<VideoService> serviceProvider) {
        return new CachedVideoRepository_Factory(serviceProvider);
    }

    /** Proxies {@link CachedVideoRepository#CachedVideoRepository(VideoService)}. */
    public static CachedVideoRepository newInstance(VideoService service) {
        return new CachedVideoRepository(service);
    }
}
