package com.syrolio.webservice.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Booking status of an appointment as the backend sends it (JSON strings "0" to "6").
 */
public enum DcaAppointmentBookStatus {
    @SerializedName("0")
    APPOINTMENT_BOOK_STATUS_REQUESTED,
    @SerializedName("1")
    APPOINTMENT_BOOK_STATUS_BOOKED,
    @SerializedName("2")
    APPOINTMENT_BOOK_STATUS_DUE,
    @SerializedName("3")
    APPOINTMENT_BOOK_STATUS_IN_PROGRESS,
    @SerializedName("4")
    APPOINTMENT_BOOK_STATUS_COMPLETED,
    @SerializedName("5")
    APPOINTMENT_BOOK_STATUS_CANCELLED,
    @SerializedName("6")
    APPOINTMENT_BOOK_STATUS_MISSED
}
