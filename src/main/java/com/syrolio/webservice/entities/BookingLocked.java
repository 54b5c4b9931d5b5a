package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * Whether booking is locked for the patient, what unlocks it, and where to pay when payment does.
 */
public class BookingLocked implements Serializable {
    private boolean isBookingLocked;
    private RequiresAction requiresActionEnum;
    private String paymentDetailsUrl;

    public boolean isBookingLocked() { return isBookingLocked; }
    public RequiresAction getRequiresActionEnum() { return requiresActionEnum; }
    public String getPaymentDetailsUrl() { return paymentDetailsUrl; }
}
