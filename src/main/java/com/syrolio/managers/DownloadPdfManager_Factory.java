/*
 * Builds DownloadPdfManager instances for the Dagger graph. The four providers are stored at
 * creation, resolved on each get(), and passed to newInstance in the constructor's order: network
 * listener, app context, download service, scheduler provider. The ScopeMetadata annotation names
 * no scope, unlike DoctorsManager_Factory, so each injection gets a new manager with its own
 * remembered appointment id, consultation type and task fields.
 */
package com.syrolio.managers;

import android.content.Context;

import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.retrofit.services.DownloadService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DownloadPdfManager_Factory implements Factory<DownloadPdfManager> {
  private final Provider<NetworkListener> networkListenerProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<DownloadService> downloadServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DownloadPdfManager_Factory(
      Provider<NetworkListener> networkListenerProvider,
      Provider<Context> appContextProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.networkListenerProvider = networkListenerProvider;
    this.appContextProvider = appContextProvider;
    this.downloadServiceProvider = downloadServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DownloadPdfManager get() {
    // All four providers are resolved on every call; nothing here keeps the manager it returns.
    return newInstance(
        networkListenerProvider.get(),
        appContextProvider.get(),
        downloadServiceProvider.get(),
        schedulerProvider.get());
  }

  // Static creation keeps the component independent of the constructor; the argument order matches
  // get().
  public static DownloadPdfManager_Factory create(
      Provider<NetworkListener> networkListenerProvider,
      Provider<Context> appContextProvider,
      Provider<DownloadService> downloadServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DownloadPdfManager_Factory(networkListenerProvider, appContextProvider, downloadServiceProvider, schedulerProvider);
  }

  // Calls the constructor directly without providers; the argument order must match the
  // constructor exactly, since app context and the other dependencies are distinct types only by
  // position in this list.
  public static DownloadPdfManager newInstance(NetworkListener networkListener, Context appContext,
      DownloadService downloadService, SchedulerProvider schedulerProvider) {
    return new DownloadPdfManager(networkListener, appContext, downloadService, schedulerProvider);
  }
}
