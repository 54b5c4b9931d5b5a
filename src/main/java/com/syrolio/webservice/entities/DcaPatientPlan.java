package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * The plan the signed-in patient is on, as carried on the user profile.
 */
public class DcaPatientPlan implements Serializable {
    private DcaPaymentModelType paymentType;

    public DcaPaymentModelType getPaymentType() { return paymentType; }
}
