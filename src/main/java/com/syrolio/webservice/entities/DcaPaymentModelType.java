package com.syrolio.webservice.entities;

/**
 * How the plan is paid for: covered by the plan, or pay as you go per appointment.
 */
public enum DcaPaymentModelType {
    Covered,
    PAYG
}
