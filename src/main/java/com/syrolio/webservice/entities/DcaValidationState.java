package com.syrolio.webservice.entities;

/**
 * Whether the patient's eligibility (policy membership) has been validated.
 */
public enum DcaValidationState {
    Insufficient,
    Awaiting,
    Validated,
    Unvalidated,
    Lapsed,
    SFTP
}
