/*
 * Builds DoctorsManager instances for the Dagger graph. The three providers are stored when the
 * factory is created, resolved on each get(), and passed to newInstance in constructor order. The
 * ScopeMetadata entry records the Singleton scope declared on DoctorsManager, so the component
 * that holds this factory can keep one instance.
 */
package com.syrolio.managers;

import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.retrofit.services.DoctorsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DoctorsManager_Factory implements Factory<DoctorsManager> {
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<DoctorsService> doctorsServiceProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DoctorsManager_Factory(
      Provider<CacheManager> cacheManagerProvider,
      Provider<DoctorsService> doctorsServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.doctorsServiceProvider = doctorsServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DoctorsManager get() {
    // Each call resolves all three providers anew before constructing, so any caching of the
    // manager happens outside this method.
    return newInstance(
        cacheManagerProvider.get(), doctorsServiceProvider.get(), schedulerProvider.get());
  }

  // Static creation keeps call sites independent of the constructor; the provider order here is
  // the same as in get().
  public static DoctorsManager_Factory create(
      Provider<CacheManager> cacheManagerProvider,
      Provider<DoctorsService> doctorsServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DoctorsManager_Factory(cacheManagerProvider, doctorsServiceProvider, schedulerProvider);
  }

  // Calls the constructor directly, bypassing the providers; arguments must follow its order of
  // cache manager, doctors service, scheduler provider.
  public static DoctorsManager newInstance(CacheManager cacheManager,
      DoctorsService doctorsService, SchedulerProvider schedulerProvider) {
    return new DoctorsManager(cacheManager, doctorsService, schedulerProvider);
  }
}
