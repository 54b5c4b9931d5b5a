/*
 * Supplies ServerUtils to Dagger through a factory with no dependencies, whose single shared
 * instance lives in the nested InstanceHolder. create returns that shared factory, and both get
 * and providesServerUtils call NetworkingModule.providesServerUtils and reject a null result.
 */
package com.syrolio.dagger.dependency.providers;

import com.syrolio.webservice.utils.ServerUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * A {@link Factory Dagger factory} for {@link ServerUtils}
 */
@SuppressWarnings({
        "unchecked",
        "ConstantConditions",
        "UnnecessaryReturnStatement"
})
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class NetworkingModule_ProvidesServerUtilsFactory implements Factory<ServerUtils> {
    @Override
      public ServerUtils get() {
        return providesServerUtils();
      }

    public static NetworkingModule_ProvidesServerUtilsFactory create() {
        return InstanceHolder.instance();
      }

    public static ServerUtils providesServerUtils() {
        return Preconditions.checkNotNullFromProvides(
              NetworkingModule.providesServerUtils());
      }

    public static final class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialised, so the factory is created lazily and
         * once per class loader, with the JVM making class initialisation thread-safe.
         */
        private static final NetworkingModule_ProvidesServerUtilsFactory INSTANCE = new NetworkingModule_ProvidesServerUtilsFactory();

        public static NetworkingModule_ProvidesServerUtilsFactory instance() {
            return INSTANCE;
        }

        private InstanceHolder() {}
    }
}
