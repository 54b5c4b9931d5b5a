package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A note added to the consultation notes after the appointment.
 */
public class DcaApptAddendum implements Serializable {
    private String authorName;
    private String createdOn;
    private String text;

    public String getAuthorName() { return authorName; }
    public String getCreatedOn() { return createdOn; }
    public String getText() { return text; }
}
