/*
 * Dagger factory for RelationshipManager. The constructor and create() store providers for the
 * cache, the Retrofit relationship service and the scheduler. Each get() resolves all three
 * providers and passes them to newInstance(), which calls the manager's injected constructor.
 */
package com.syrolio.managers;

import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.retrofit.services.RelationshipService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is only metadata for the component. get() caches nothing and builds a fresh
 * manager on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RelationshipManager_Factory implements Factory<RelationshipManager> {
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<RelationshipService> relationshipServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public RelationshipManager_Factory(Provider<CacheManager> cacheManagerProvider,
      Provider<RelationshipService> relationshipServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.relationshipServiceProvider = relationshipServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RelationshipManager get() {
    // The providers are resolved in the order of the constructor parameters: cache, service, then
    // scheduler.
    return newInstance(cacheManagerProvider.get(), relationshipServiceProvider.get(), schedulerProvider.get());
  }

  public static RelationshipManager_Factory create(Provider<CacheManager> cacheManagerProvider,
      Provider<RelationshipService> relationshipServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new RelationshipManager_Factory(cacheManagerProvider, relationshipServiceProvider, schedulerProvider);
  }

  // Builds a manager from dependencies that are already resolved, without going through any
  // provider.
  public static RelationshipManager newInstance(CacheManager cacheManager,
      RelationshipService relationshipService, SchedulerProvider schedulerProvider) {
    return new RelationshipManager(cacheManager, relationshipService, schedulerProvider);
  }
}
