package com.syrolio.webservice.entities;

/**
 * Verification states of a family member, by the status text the server shows for them.
 */
public enum DcaVerificationStatusEnum {
    INVITATION_SENT("Invitation sent"),
    PENDING("Pending");

    private final String value;

    DcaVerificationStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
