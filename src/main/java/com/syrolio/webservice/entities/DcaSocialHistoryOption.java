package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * One choice for a social history question: its id and its text.
 */
public class DcaSocialHistoryOption implements Serializable {
    private String id;
    private String value;

    public String getId() { return id; }
    public String getValue() { return value; }
}
