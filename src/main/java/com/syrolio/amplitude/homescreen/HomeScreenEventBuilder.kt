/*
 * Fills home-screen tracking events, recording tab changes by tab label and banner views by
 * version. Each method writes onto trackingServiceEvent and returns this, so calls can be chained.
 */
package com.syrolio.amplitude.homescreen

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import com.syrolio.analytics.amplitude.TrackingServiceEvent
import com.syrolio.fragments.menu.BottomNavigationTab
import javax.inject.Inject

class HomeScreenEventBuilder : AmplitudeEventBuilder, HomeScreenServiceEventBuilder {
    @Inject
    constructor()

    /**
     * Replaces the event after the no-argument constructor runs, so properties are added to the
     * supplied event.
     */
    constructor(event: TrackingServiceEvent) : this() {
        trackingServiceEvent = event
    }

    override fun eventName(eventName: String): HomeScreenServiceEventBuilder {
        super.eventName(eventName)
        return this
    }

    /**
     * Takes a menu item id, not a label. BottomNavigationTab.fromItemId maps the id, and the tab's
     * label is what gets stored.
     */
    override fun addPreviousTab(previousTab: Int): HomeScreenServiceEventBuilder {
        val bottomNavigationTab = BottomNavigationTab.fromItemId(previousTab)
        trackingServiceEvent.addProperty("previous_tab", bottomNavigationTab.label)
        return this
    }

    override fun addTargetTab(targetTab: Int): HomeScreenServiceEventBuilder {
        val bottomNavigationTab = BottomNavigationTab.fromItemId(targetTab)
        trackingServiceEvent.addProperty("target_tab", bottomNavigationTab.label)
        return this
    }

    override fun addBannerVersion(bannerVersion: String): HomeScreenServiceEventBuilder {
        trackingServiceEvent.addProperty("banner_version", bannerVersion)
        return this
    }
}
