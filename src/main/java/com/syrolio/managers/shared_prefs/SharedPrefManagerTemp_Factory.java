/*
 * Dagger factory that builds a SharedPrefManagerTemp from a provided Context. create stores the
 * provider without reading it. Each get fetches the context from the provider and constructs a new
 * manager. newInstance takes the context directly when no provider is involved.
 */
package com.syrolio.managers.shared_prefs;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SharedPrefManagerTemp_Factory implements Factory<SharedPrefManagerTemp> {
    private final Provider<Context> appContextProvider;

    public SharedPrefManagerTemp_Factory(Provider<Context> appContextProvider) {
        this.appContextProvider = appContextProvider;
    }

    public static SharedPrefManagerTemp_Factory create(Provider<Context> appContextProvider) {
        return new SharedPrefManagerTemp_Factory(appContextProvider);
    }

    public static SharedPrefManagerTemp newInstance(Context appContext) {
        return new SharedPrefManagerTemp(appContext);
    }

    @Override
    public SharedPrefManagerTemp get() {
        // The context is read from the provider per call, not at factory creation, so it is
        // resolved only when a manager is actually needed.
        return newInstance(this.appContextProvider.get());
    }
}
