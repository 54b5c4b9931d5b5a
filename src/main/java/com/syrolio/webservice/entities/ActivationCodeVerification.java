package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * Answer of the activation code check: the outcome and, for a usable code, what it unlocks.
 */
public class ActivationCodeVerification implements Serializable {

    public enum ValidationResultStatus {
        Valid,
        RequiresDateOfBirth,
        Invalid,
        Locked
    }

    private ValidationResultStatus validationResultStatus;
    private ActivationCodeInformation activationCodeInformation;

    public ValidationResultStatus getValidationResultStatus() { return validationResultStatus; }
    public ActivationCodeInformation getActivationCodeInformation() { return activationCodeInformation; }
}
