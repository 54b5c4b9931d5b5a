package com.syrolio.webservice.entities;

/**
 * What the patient must do before booking is unlocked.
 */
public enum RequiresAction {
    NONE,
    MAKE_PAYMENT,
    CONTACT_POLICY_HOLDER
}
