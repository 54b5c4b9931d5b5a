package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A time zone offered for a country (reference data, keyed by country id).
 */
public class DcaTimezone implements Serializable {
    private String timezoneId;
    private String timezoneName;

    public String getTimezoneId() { return timezoneId; }
    public String getTimezoneName() { return timezoneName; }
}
