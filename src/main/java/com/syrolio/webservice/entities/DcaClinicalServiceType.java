package com.syrolio.webservice.entities;

/**
 * Sent and read by constant name (RequestManager puts String.valueOf(HEALTH_REVIEW) in the slots query).
 */
public enum DcaClinicalServiceType {
    UNKNOWN,
    REGULAR_APPOINTMENT,
    HEALTH_REVIEW,
    MENTAL_HEALTH
}
