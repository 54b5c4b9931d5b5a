/*
 * Supplies MyHealthPlayDataRepository to Dagger, built from the same MyHealthContentService type
 * that the content and vote repository factories use. get reads the provider and constructs on
 * each call, and newInstance constructs from a ready service.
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
public final class MyHealthPlayDataRepository_Factory
        implements Factory<MyHealthPlayDataRepository> {
    private final Provider<MyHealthContentService> myHealthContentServiceProvider;

    public MyHealthPlayDataRepository_Factory(
            Provider<MyHealthContentService> myHealthContentServiceProvider) {
        this.myHealthContentServiceProvider = myHealthContentServiceProvider;
    }

    @Override
    public MyHealthPlayDataRepository get() {
        // No caching here: every call creates a distinct repository around whatever service the
        // provider returns.
        return new MyHealthPlayDataRepository(myHealthContentServiceProvider.get());
    }

    public static MyHealthPlayDataRepository_Factory create(
            Provider<MyHealthContentService> myHealthContentServiceProvider) {
        // Holds the provider unread until get runs.
        return new MyHealthPlayDataRepository_Factory(myHealthContentServiceProvider);
    }

    /**
     * Proxies
     * {@link MyHealthPlayDataRepository#MyHealthPlayDataRepository(MyHealthContentService)}.
     */
    public static MyHealthPlayDataRepository newInstance(
            MyHealthContentService myHealthContentService) {
        return new MyHealthPlayDataRepository(myHealthContentService);
    }
}
