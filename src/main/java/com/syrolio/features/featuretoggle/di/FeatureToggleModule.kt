/*
 * Dagger module that supplies FeatureManager as a RemoteFeatureManager built from the injected
 * preferences contract and configuration manager. @JvmStatic lets Dagger call the object method
 * statically.
 */
package com.syrolio.features.featuretoggle.di

import com.syrolio.features.featuretoggle.data.FeatureManager
import com.syrolio.features.featuretoggle.data.RemoteFeatureManager
import com.syrolio.managers.ConfigurationManager
import com.syrolio.sharedpreferences.feature.FeatureToggleSharedPreferencesContract

import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
object FeatureToggleModule {

    @Provides
    @JvmStatic
    fun provideFeatureManager(
        sharedPrefs: FeatureToggleSharedPreferencesContract,
        configManager: ConfigurationManager
    ): FeatureManager = RemoteFeatureManager(
        sharedPrefs,
        configManager
    )
}
