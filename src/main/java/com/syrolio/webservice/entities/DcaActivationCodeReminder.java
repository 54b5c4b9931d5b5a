package com.syrolio.webservice.entities;

/**
 * Body of patient/signup/sendActivationCode: where to send the activation code again.
 */
public class DcaActivationCodeReminder {
    private final String email;

    public DcaActivationCodeReminder(String email) {
        this.email = email;
    }

    public String getEmail() { return email; }
}
