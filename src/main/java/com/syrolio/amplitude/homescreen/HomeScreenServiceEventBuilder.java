/*
 * Chainable contract for dashboard events. eventName is narrowed so addPreviousTab, addTargetTab
 * and addBannerVersion can follow it, each returning this interface.
 */
package com.syrolio.amplitude.homescreen;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface HomeScreenServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    HomeScreenServiceEventBuilder eventName(String eventName);

    HomeScreenServiceEventBuilder addPreviousTab(int previousTab);

    HomeScreenServiceEventBuilder addTargetTab(int targetTab);

    HomeScreenServiceEventBuilder addBannerVersion(String bannerVersion);
}
