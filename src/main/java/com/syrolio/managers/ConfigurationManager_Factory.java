/*
 * Dagger factory that builds a ConfigurationManager from a provider of
 * CachedConfigurationRepository. Callers either wrap a provider with create() and call get(), or
 * pass a repository directly to newInstance(). The singleton scope is only recorded as metadata:
 * this class keeps no instance and builds a new one on each call.
 */
package com.syrolio.managers;

import com.syrolio.webservice.repository.CachedConfigurationRepository;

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
public final class ConfigurationManager_Factory implements Factory<ConfigurationManager> {
  private final Provider<CachedConfigurationRepository> cachedConfigurationRepositoryProvider;

  public ConfigurationManager_Factory(
      Provider<CachedConfigurationRepository> cachedConfigurationRepositoryProvider) {
    this.cachedConfigurationRepositoryProvider = cachedConfigurationRepositoryProvider;
  }

  @Override
  public ConfigurationManager get() {
    // Looks up the provider again and builds a new manager on every call; nothing is cached in
    // this factory.
    return newInstance(cachedConfigurationRepositoryProvider.get());
  }

  public static ConfigurationManager_Factory create(
      Provider<CachedConfigurationRepository> cachedConfigurationRepositoryProvider) {
    return new ConfigurationManager_Factory(cachedConfigurationRepositoryProvider);
  }

  public static ConfigurationManager newInstance(
      CachedConfigurationRepository cachedConfigurationRepository) {
    return new ConfigurationManager(cachedConfigurationRepository);
  }
}
