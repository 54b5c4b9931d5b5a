/*
 * Gson maps the JSON strings "0", "1" and "2" to these constants through their annotations.
 */
package com.syrolio.webservice.entities;

import com.google.gson.annotations.SerializedName;

public enum DcaPrescriptionCountryType {
    @SerializedName("0")
    PRESCRIPTION_COUNTRY_TYPE_UNKNOWN,
    @SerializedName("1")
    PRESCRIPTION_COUNTRY_TYPE_UK,
    @SerializedName("2")
    PRESCRIPTION_COUNTRY_TYPE_INTERNATIONAL
}
