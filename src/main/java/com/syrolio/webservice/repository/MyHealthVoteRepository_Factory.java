/*
 * Gives Dagger MyHealthVoteRepository instances built around a MyHealthContentService. get looks
 * up the service through the stored provider and creates a new repository each time, and
 * newInstance does the same from a service the caller supplies.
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
public final class MyHealthVoteRepository_Factory implements Factory<MyHealthVoteRepository> {
    private final Provider<MyHealthContentService> myHealthContentServiceProvider;

    public MyHealthVoteRepository_Factory(
            Provider<MyHealthContentService> myHealthContentServiceProvider) {
        this.myHealthContentServiceProvider = myHealthContentServiceProvider;
    }

    @Override
    public MyHealthVoteRepository get() {
        // The provider is read on every call rather than once, so the factory keeps no state
        // beyond the provider itself.
        return new MyHealthVoteRepository(myHealthContentServiceProvider.get());
    }

    public static MyHealthVoteRepository_Factory create(
            Provider<MyHealthContentService> myHealthContentServiceProvider) {
        // Only wraps the provider.
        return new MyHealthVoteRepository_Factory(myHealthContentServiceProvider);
    }

    /**
     * Proxies {@link MyHealthVoteRepository#MyHealthVoteRepository(MyHealthContentService)}.
     */
    public static MyHealthVoteRepository newInstance(
            MyHealthContentService myHealthContentService) {
        return new MyHealthVoteRepository(myHealthContentService);
    }
}
