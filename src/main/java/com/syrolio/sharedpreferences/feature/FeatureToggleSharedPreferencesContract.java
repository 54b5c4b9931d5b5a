/*
 * Contract for on-device feature flags, reached one by name or all at once as a name-to-enabled
 * map.
 */
package com.syrolio.sharedpreferences.feature;

import java.util.Map;

/**
 * Locally stored feature flags.
 */
public interface FeatureToggleSharedPreferencesContract {

    boolean isFeatureEnabled(String name);

    boolean hasFeature(String key);

    void setFeature(String name, boolean enabled);

    void setFeatures(Map<String, Boolean> features);

    Map<String, Boolean> getAllFeatures();
}
