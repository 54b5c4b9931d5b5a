/*
 * Provides VideoRepository to Dagger from a VideoService provider. get builds a new repository
 * from the provider's current service on each call, and newInstance builds one from a given
 * service.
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
public final class VideoRepository_Factory implements Factory<VideoRepository> {
    /**
     * Same service type that CachedVideoRepository_Factory takes, resolved only when get runs.
     */
    private final Provider<VideoService> serviceProvider;

    public VideoRepository_Factory(Provider<VideoService> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public VideoRepository get() {
        return new VideoRepository(serviceProvider.get());
    }

    public static VideoRepository_Factory create(Provider<VideoService> serviceProvider) {
        return new VideoRepository_Factory(serviceProvider);
    }

    /** Proxies {@link VideoRepository#VideoRepository(VideoService)}. */
    public static VideoRepository newInstance(VideoService service) {
        return new VideoRepository(service);
    }
}
