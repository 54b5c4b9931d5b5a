/*
 * Builds UploadFileManager for Dagger from three injected dependencies: a ServerManager, a
 * ServerUtils and an UploadsService. get resolves all three providers and hands them to
 * NetworkingModule.providesUploadFileManager. The static create and providesUploadFileManager
 * methods let generated code build the factory or call the module method directly. The
 * ScopeMetadata annotation carries no scope, which records this binding as unscoped, unlike the
 * Singleton bindings around it.
 */
package com.syrolio.dagger.dependency.providers;

import com.syrolio.managers.UploadFileManager;
import com.syrolio.webservice.managers.ServerManager;
import com.syrolio.webservice.retrofit.services.UploadsService;
import com.syrolio.webservice.utils.ServerUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * A {@link Factory Dagger factory} for {@link UploadFileManager}
 */
@SuppressWarnings({
        "unchecked",
        "ConstantConditions",
        "UnnecessaryReturnStatement"
})
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkingModule_ProvidesUploadFileManagerFactory implements Factory<UploadFileManager> {
    // Providers, not resolved values, are kept so that nothing is fetched until get() is called.
    private final Provider<ServerManager> serverManagerProvider;
    private final Provider<ServerUtils> serverUtilsProvider;
    private final Provider<UploadsService> uploadsServiceProvider;

    public NetworkingModule_ProvidesUploadFileManagerFactory(
            Provider<ServerManager> serverManagerProvider,
            Provider<ServerUtils> serverUtilsProvider,
            Provider<UploadsService> uploadsServiceProvider) {
        this.serverManagerProvider = serverManagerProvider;
        this.serverUtilsProvider = serverUtilsProvider;
        this.uploadsServiceProvider = uploadsServiceProvider;
    }

    @Override
      public UploadFileManager get() {
        // Arguments are evaluated left to right, so the providers are read in constructor order,
        // and a new UploadFileManager is made on each call.
        return providesUploadFileManager(serverManagerProvider.get(), serverUtilsProvider.get(), uploadsServiceProvider.get());
      }

    public static NetworkingModule_ProvidesUploadFileManagerFactory create(
          Provider<ServerManager> serverManagerProvider,
          Provider<ServerUtils> serverUtilsProvider,
          Provider<UploadsService> uploadsServiceProvider) {
        return new NetworkingModule_ProvidesUploadFileManagerFactory(serverManagerProvider, serverUtilsProvider, uploadsServiceProvider);
      }

    public static UploadFileManager providesUploadFileManager(
          ServerManager serverManager, ServerUtils serverUtils, UploadsService uploadsService) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a null never reaches an injection site.
        return Preconditions.checkNotNullFromProvides(
              NetworkingModule.providesUploadFileManager(serverManager, serverUtils, uploadsService));
      }
}
