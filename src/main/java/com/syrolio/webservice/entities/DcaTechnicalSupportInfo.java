package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * Whether a technical-issues notice is on, and its text.
 */
public class DcaTechnicalSupportInfo implements Serializable {
    private boolean technicalIssuesEnabled;
    private String technicalIssuesText;

    public boolean isTechnicalIssuesEnabled() { return technicalIssuesEnabled; }
    public String getTechnicalIssuesText() { return technicalIssuesText; }
}
