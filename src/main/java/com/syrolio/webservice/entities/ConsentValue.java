/*
 * Gson maps these to and from the JSON strings "0", "1" and "2".
 */
package com.syrolio.webservice.entities;

import com.google.gson.annotations.SerializedName;

public enum ConsentValue {
    @SerializedName("0")
    NO_CONSENT,
    @SerializedName("1")
    YES,
    @SerializedName("2")
    NO
}
