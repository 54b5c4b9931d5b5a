/*
 * Creates HealthCategoriesApiRepository for Dagger by pulling a HealthCategoriesService from its
 * single provider on each get and passing it to the repository constructor through newInstance.
 */
package com.syrolio.features.booking.healthcategory.data;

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
public final class HealthCategoriesApiRepository_Factory implements Factory<HealthCategoriesApiRepository> {
  // The provider is stored at construction but not resolved, so the service is looked up only when
  // get runs.
  private final Provider<HealthCategoriesService> healthCategoryServiceProvider;

  public HealthCategoriesApiRepository_Factory(
      Provider<HealthCategoriesService> healthCategoryServiceProvider) {
    this.healthCategoryServiceProvider = healthCategoryServiceProvider;
  }

  @Override
  public HealthCategoriesApiRepository get() {
    return newInstance(healthCategoryServiceProvider.get());
  }

  public static HealthCategoriesApiRepository_Factory create(
      Provider<HealthCategoriesService> healthCategoryServiceProvider) {
    return new HealthCategoriesApiRepository_Factory(healthCategoryServiceProvider);
  }

  // Static entry point for building the repository from a service the caller already has.
  public static HealthCategoriesApiRepository newInstance(
      HealthCategoriesService healthCategoryService) {
    return new HealthCategoriesApiRepository(healthCategoryService);
  }
}
