/*
 * Status arrives as the string "0", "1" or "2"; Gson picks the constant by its annotation.
 */
package com.syrolio.webservice.entities;

import com.google.gson.annotations.SerializedName;

public enum DcaPrescriptionStatus {
    @SerializedName("0")
    PRESCRIPTION_STATUS_PENDING,
    @SerializedName("1")
    PRESCRIPTION_STATUS_FULFILLED,
    @SerializedName("2")
    PRESCRIPTION_STATUS_EXPIRED
}
