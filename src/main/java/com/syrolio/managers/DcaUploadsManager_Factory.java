/*
 * Dagger factory for DcaUploadsManager: get() pulls a CacheManager, an UploadsService and a
 * SchedulerProvider from their providers and passes them to newInstance in constructor order.
 */
package com.syrolio.managers;

import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.retrofit.services.UploadsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded here, because get() keeps no instance, so a single shared
 * manager has to come from whatever holds this factory rather than from get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DcaUploadsManager_Factory implements Factory<DcaUploadsManager> {
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<UploadsService> uploadsServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DcaUploadsManager_Factory(Provider<CacheManager> cacheManagerProvider,
      Provider<UploadsService> uploadsServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.uploadsServiceProvider = uploadsServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DcaUploadsManager get() {
    // All three providers are queried on every call, and each call constructs a new manager.
    return newInstance(cacheManagerProvider.get(), uploadsServiceProvider.get(), schedulerProvider.get());
  }

  public static DcaUploadsManager_Factory create(Provider<CacheManager> cacheManagerProvider,
      Provider<UploadsService> uploadsServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DcaUploadsManager_Factory(cacheManagerProvider, uploadsServiceProvider, schedulerProvider);
  }

  // Builds the manager directly from ready dependencies, bypassing the providers.
  public static DcaUploadsManager newInstance(CacheManager cacheManager,
      UploadsService uploadsService, SchedulerProvider schedulerProvider) {
    return new DcaUploadsManager(cacheManager, uploadsService, schedulerProvider);
  }
}
