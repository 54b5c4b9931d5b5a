package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * The clinician's request that the patient books a follow-up: by when, and on which pathway.
 */
public class DcaFollowUpRequest implements Serializable {
    private String dueDate;
    private String pathway;

    public String getDueDate() { return dueDate; }
    public String getPathway() { return pathway; }
}
