package com.syrolio.webservice.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The ordinal is used as a tab index (video first, then phone), so keep this order.
 */
public enum DcaAppointmentType {
    @SerializedName("Video")
    APPOINTMENT_TYPE_VIDEO,
    @SerializedName("Phone")
    APPOINTMENT_TYPE_PHONE,
    @SerializedName("Specialist")
    APPOINTMENT_TYPE_SPECIALIST,
    @SerializedName("Diagnostic")
    APPOINTMENT_TYPE_DIAGNOSTIC
}
