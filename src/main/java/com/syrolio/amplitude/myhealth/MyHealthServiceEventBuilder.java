/*
 * Chainable builder contract for one group of tracking events, on top of
 * TrackingServiceEventBuilder. Every method returns this interface, so calls keep chaining and
 * eventName keeps the narrow type. The methods that take no argument leave their property value to
 * the implementation.
 */
package com.syrolio.amplitude.myhealth;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface MyHealthServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    MyHealthServiceEventBuilder eventName(String eventName);

    MyHealthServiceEventBuilder addTitle(String title);

    MyHealthServiceEventBuilder addContentFilterAction(boolean action);

    MyHealthServiceEventBuilder addTopic(String topic);

    MyHealthServiceEventBuilder addFormat(String format);

    MyHealthServiceEventBuilder addOpenedFrom(String openedFrom);

    MyHealthServiceEventBuilder addRating(int rating);

    MyHealthServiceEventBuilder addStartedBookingFrom();

    MyHealthServiceEventBuilder addSpeakOption();

    MyHealthServiceEventBuilder addFakeDoorFeedback(String feedback);

    MyHealthServiceEventBuilder addBannerVersion();
}
