/*
 * Dagger factory for InMemoryCacheManagerTemp, which is built with no dependencies. create always
 * hands back the single factory held by InstanceHolder instead of allocating a new one. get and
 * newInstance still construct a fresh InMemoryCacheManagerTemp on every call.
 */
package com.syrolio.managers.shared_prefs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class InMemoryCacheManagerTemp_Factory implements Factory<InMemoryCacheManagerTemp> {
    @Override
    public InMemoryCacheManagerTemp get() {
        return newInstance();
    }

    public static InMemoryCacheManagerTemp_Factory create() {
        return InMemoryCacheManagerTemp_Factory.InstanceHolder.getInstance();
    }

    public static InMemoryCacheManagerTemp newInstance() {
        return new InMemoryCacheManagerTemp();
    }

    public static final class InstanceHolder {
        /**
         * The JVM initialises this holder class only on first access to getInstance, so the shared
         * factory is created lazily, exactly once, with thread-safe class initialisation.
         */
        private static final InMemoryCacheManagerTemp_Factory INSTANCE = new InMemoryCacheManagerTemp_Factory();

        public static InMemoryCacheManagerTemp_Factory getInstance() {
            return InstanceHolder.INSTANCE;
        }

        /**
         * Private so the holder cannot be instantiated; it exists only to defer creation of
         * INSTANCE.
         */
        private InstanceHolder() {}
    }
}
