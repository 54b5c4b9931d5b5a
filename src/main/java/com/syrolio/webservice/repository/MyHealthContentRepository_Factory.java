/*
 * Provides MyHealthContentRepository to Dagger from a single content service provider. get
 * constructs a new repository per call, using the service the provider returns at that moment, and
 * newInstance builds one directly from an existing service.
 */
package com.syrolio.webservice.repository;

import com.syrolio.webservice.retrofit.services.MyHealthContentService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyHealthContentRepository_Factory implements Factory<MyHealthContentRepository> {
    /**
     * The provider is kept rather than resolved at construction, so the service is only fetched
     * when a repository is actually requested.
     */
    private final Provider<MyHealthContentService> myHealthContentServiceProvider;

    public MyHealthContentRepository_Factory(
            Provider<MyHealthContentService> myHealthContentServiceProvider) {
        this.myHealthContentServiceProvider = myHealthContentServiceProvider;
    }

    @Override
    public MyHealthContentRepository get() {
        return new MyHealthContentRepository(myHealthContentServiceProvider.get());
    }

    public static MyHealthContentRepository_Factory create(
            Provider<MyHealthContentService> myHealthContentServiceProvider) {
        // create only wraps the provider; nothing is fetched until get is called.
        return new MyHealthContentRepository_Factory(myHealthContentServiceProvider);
    }

    /**
     * Proxies {@link MyHealthContentRepository#MyHealthContentRepository(MyHealthContentService)}.
     */
    public static MyHealthContentRepository newInstance(
            MyHealthContentService myHealthContentService) {
        return new MyHealthContentRepository(myHealthContentService);
    }
}
