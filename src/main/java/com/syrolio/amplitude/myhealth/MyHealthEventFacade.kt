/*
 * Each public method sends one My Health event. It sets the event name on the injected
 * MyHealthServiceEventBuilder, adds the given properties, builds the event and passes it to
 * AmplitudeManager. Closing and finishing content share sendContentPageEvent, which differs from
 * the started-content event only in its name and in leaving out openedFrom.
 */
package com.syrolio.amplitude.myhealth

import com.syrolio.analytics.amplitude.AmplitudeManager
import javax.inject.Inject

/**
 * Sends the My Health content events to Amplitude.
 */
class MyHealthEventFacade @Inject constructor(
    private val amplitudeManager: AmplitudeManager,
    private val eventBuilder: MyHealthServiceEventBuilder,
) {

    fun viewAllClicked(openedFrom: String) {
        amplitudeManager.sendEventToAmplitude(
            eventBuilder.eventName("patient - mh homepage - viewed all")
                .addOpenedFrom(openedFrom)
                .build()
        )
    }

    /**
     * The selected flag goes through addContentFilterAction, and the builder decides how true and
     * false are recorded.
     */
    fun contentTopicsFilterClicked(topic: String, selected: Boolean) {
        amplitudeManager.sendEventToAmplitude(
            eventBuilder.eventName("patient - mh content - filter")
                .addTopic(topic)
                .addContentFilterAction(selected)
                .build()
        )
    }

    /**
     * Adds the same title, format and topic as sendContentPageEvent plus openedFrom, so its chain
     * is written out here.
     */
    fun startContentPageClicked(title: String, format: String, topic: String, openedFrom: String) {
        amplitudeManager.sendEventToAmplitude(
            eventBuilder.eventName("patient - mh content - started content")
                .addTitle(title)
                .addFormat(format)
                .addTopic(topic)
                .addOpenedFrom(openedFrom)
                .build()
        )
    }

    fun closeContentPageClicked(title: String, format: String, topic: String) {
        sendContentPageEvent("patient - mh content - closed content", title, format, topic)
    }

    fun doneContentPageClicked(title: String, format: String, topic: String) {
        sendContentPageEvent("patient - mh content - finished content", title, format, topic)
    }

    /**
     * Shared by close and done, whose events carry identical properties; only the event name
     * passed in differs.
     */
    private fun sendContentPageEvent(eventName: String, title: String, format: String, topic: String) {
        amplitudeManager.sendEventToAmplitude(
            eventBuilder.eventName(eventName)
                .addTitle(title)
                .addFormat(format)
                .addTopic(topic)
                .build()
        )
    }
}
