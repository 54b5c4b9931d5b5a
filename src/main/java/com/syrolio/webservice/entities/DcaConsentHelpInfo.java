package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * Server-provided help text (HTML) for a referral consent: title, body and footer notes.
 */
public class DcaConsentHelpInfo implements Serializable {
    private String title;
    private String body;
    private String notes;

    public String getTitle() { return title; }
    public String getBody() { return body; }
    public String getNotes() { return notes; }
}
