/*
 * Gson reads the type from the strings "0" to "3", matching each annotation to its constant.
 */
package com.syrolio.webservice.entities;

import com.google.gson.annotations.SerializedName;

public enum DcaPrescriptionType {
    @SerializedName("0")
    PRESCRIPTION_TYPE_ELECTRONIC,
    @SerializedName("1")
    PRESCRIPTION_TYPE_DELIVERY,
    @SerializedName("2")
    PRESCRIPTION_TYPE_FAX,
    @SerializedName("3")
    PRESCRIPTION_TYPE_INTERNATIONAL
}
