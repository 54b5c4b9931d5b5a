/*
 * Declares fetching the timezone map through a listener, picking one country's list out of a map
 * the caller passes in, and resolving a timezone name by its id.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaTimezone;
import com.syrolio.webservice.listeners.RequestListener;

import java.util.List;
import java.util.Map;

/**
 * The timezones of every country, keyed by country id.
 */
public interface TimezonesManager extends DcaAsyncTaskContract {

    void fetchTimezones(RequestListener<Map<String, List<DcaTimezone>>> listener);

    List<DcaTimezone> getTimezonesForCountryId(String countryId, Map<String, List<DcaTimezone>> timezones);

    String getTimezoneNameById(String timezoneId);
}
