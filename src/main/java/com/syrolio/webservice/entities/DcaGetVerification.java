/*
 * Wraps a single verification status; the getter returns null when the response lacks it.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * The patient's current identity verification status.
 */
public class DcaGetVerification implements Serializable {
    private DcaProfileVerificationStatusEnum updatedVerificationStatus;

    public DcaProfileVerificationStatusEnum getUpdatedVerificationStatus() { return updatedVerificationStatus; }
}
