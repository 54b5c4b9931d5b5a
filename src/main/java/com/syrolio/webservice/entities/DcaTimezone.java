package com.syrolio.webservice.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A time zone offered for a country (reference data, keyed by country id).
 */
public class DcaTimezone implements Serializable {
    @SerializedName("id")
    private String timezoneId;
    @SerializedName("name")
    private String timezoneName;

    public String getTimezoneId() { return timezoneId; }
    public String getTimezoneName() { return timezoneName; }
}
