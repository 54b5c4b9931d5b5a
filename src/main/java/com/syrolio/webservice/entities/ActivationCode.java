package com.syrolio.webservice.entities;

/**
 * Body of the activation code checks: the code, and the date of birth when the code asks for it.
 */
public class ActivationCode {
    private final String activationCode;
    private final String dateOfBirth;

    public ActivationCode(String activationCode) {
        this(activationCode, null);
    }

    public ActivationCode(String activationCode, String dateOfBirth) {
        this.activationCode = activationCode;
        this.dateOfBirth = dateOfBirth;
    }

    public String getActivationCode() { return activationCode; }
    public String getDateOfBirth() { return dateOfBirth; }
}
