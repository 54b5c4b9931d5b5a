/*
 * Declares the remote configuration reads as single-result streams: the whole Configuration, the
 * toggles mapped per Feature, the video provider name, and a refresh of the configuration.
 */
package com.syrolio.managers;

import com.syrolio.features.featuretoggle.data.Feature;
import com.syrolio.webservice.entities.Configuration;

import java.util.Map;

import io.reactivex.Single;

/**
 * Remote configuration: feature toggles and the video provider.
 */
public interface ConfigurationManagerContract {

    Single<Configuration> getConfiguration();

    Single<Map<Feature, Boolean>> getFeatureToggles();

    Single<String> getVideoProvider();

    Single<Configuration> refreshConfiguration();
}
