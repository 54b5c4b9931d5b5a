/*
 * Builds ConfigurationRepository for Dagger from a configuration service and a shared preferences
 * contract. create stores the two providers, and get reads both and calls the constructor on every
 * request. newInstance does the same with instances the caller already has.
 */
package com.syrolio.webservice.repository;

import com.syrolio.sharedpreferences.config.ConfigSharedPreferencesContract;
import com.syrolio.webservice.retrofit.services.ConfigurationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationRepository_Factory implements Factory<ConfigurationRepository> {
    private final Provider<ConfigurationService> serviceProvider;

    /**
     * Typed as the contract interface, so the repository receives whichever implementation this
     * provider returns.
     */
    private final Provider<ConfigSharedPreferencesContract> sharedPrefsProvider;

    public ConfigurationRepository_Factory(
            Provider<ConfigurationService> serviceProvider,
            Provider<ConfigSharedPreferencesContract> sharedPrefsProvider) {
        this.serviceProvider = serviceProvider;
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    @Override
    public ConfigurationRepository get() {
        // Each call yields a new repository, and the service provider is read before the shared
        // preferences provider.
        return new ConfigurationRepository(serviceProvider.get(), sharedPrefsProvider.get());
    }

    public static ConfigurationRepository_Factory create(
            Provider<ConfigurationService> serviceProvider,
            Provider<ConfigSharedPreferencesContract> sharedPrefsProvider) {
        return new ConfigurationRepository_Factory(serviceProvider, sharedPrefsProvider);
    }

    /**
     * Proxies {@link
     * ConfigurationRepository#ConfigurationRepository(ConfigurationService,
     * ConfigSharedPreferencesContract)}.
     */
    public static ConfigurationRepository newInstance(
            ConfigurationService service, ConfigSharedPreferencesContract sharedPrefs) {
        return new ConfigurationRepository(service, sharedPrefs);
    }
}
