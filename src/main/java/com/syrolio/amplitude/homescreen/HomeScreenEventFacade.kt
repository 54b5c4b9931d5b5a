/*
 * Each public method names one dashboard event, adds its properties through the injected
 * HomeScreenServiceEventBuilder, builds it and hands the result to AmplitudeManager, all in one
 * chained call. The single builder field serves every event this facade sends.
 */
package com.syrolio.amplitude.homescreen

import com.syrolio.analytics.amplitude.AmplitudeManager
import javax.inject.Inject

/**
 * Sends the home screen events to Amplitude.
 */
class HomeScreenEventFacade @Inject constructor(
    private val amplitudeManager: AmplitudeManager,
    private val eventBuilder: HomeScreenServiceEventBuilder,
) {

    /**
     * Both tab numbers are added as given, as separate properties.
     */
    fun navigationTabChanged(previousTab: Int, targetTab: Int) {
        amplitudeManager.sendEventToAmplitude(
            eventBuilder.eventName("patient - dashboard - changed tab")
                .addPreviousTab(previousTab)
                .addTargetTab(targetTab)
                .build()
        )
    }

    fun myHealthBannerClicked() {
        amplitudeManager.sendEventToAmplitude(
            eventBuilder.eventName("patient - dashboard - clicked my health banner").build()
        )
    }

    fun quickConsultBannerClicked(bannerVersion: String) {
        amplitudeManager.sendEventToAmplitude(
            eventBuilder.eventName("patient - dashboard - clicked quick consult banner")
                .addBannerVersion(bannerVersion)
                .build()
        )
    }
}
