/*
 * Gson reads and writes each constant by its annotated name, such as DOCTOR_GENDER_ANY as
 * "Unspecified".
 */
package com.syrolio.webservice.entities;

import com.google.gson.annotations.SerializedName;

public enum DcaDoctorGender {
    @SerializedName("Unspecified")
    DOCTOR_GENDER_ANY,
    @SerializedName("Female")
    DOCTOR_GENDER_FEMALE,
    @SerializedName("Male")
    DOCTOR_GENDER_MALE,
    @SerializedName("Specific")
    DOCTOR_SPECIFIC
}
