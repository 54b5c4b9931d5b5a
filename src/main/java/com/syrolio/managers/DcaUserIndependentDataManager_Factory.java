/*
 * Dagger factory for DcaUserIndependentDataManager: get() pulls a CacheManager, a
 * UserIndependentDataService and a SchedulerProvider from their providers and passes them to
 * newInstance, which calls the constructor.
 */
package com.syrolio.managers;

import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.retrofit.services.UserIndependentDataService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No scope is recorded and get() caches nothing, so unless the caller keeps one, each request
 * yields a separate manager that shares only what the providers hand out.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DcaUserIndependentDataManager_Factory implements Factory<DcaUserIndependentDataManager> {
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<UserIndependentDataService> uidServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DcaUserIndependentDataManager_Factory(Provider<CacheManager> cacheManagerProvider,
      Provider<UserIndependentDataService> uidServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.uidServiceProvider = uidServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DcaUserIndependentDataManager get() {
    // All three providers are queried on every call, in constructor order.
    return newInstance(cacheManagerProvider.get(), uidServiceProvider.get(), schedulerProvider.get());
  }

  public static DcaUserIndependentDataManager_Factory create(
      Provider<CacheManager> cacheManagerProvider,
      Provider<UserIndependentDataService> uidServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DcaUserIndependentDataManager_Factory(cacheManagerProvider, uidServiceProvider, schedulerProvider);
  }

  // Argument order must match the manager's constructor: cache, then service, then schedulers.
  public static DcaUserIndependentDataManager newInstance(CacheManager cacheManager,
      UserIndependentDataService uidService, SchedulerProvider schedulerProvider) {
    return new DcaUserIndependentDataManager(cacheManager, uidService, schedulerProvider);
  }
}
