package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A medicine the patient takes, with how they take it.
 */
public class DcaCurrentMedication implements Serializable {
    private String id;
    private String name;
    private String dosage;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getDosage() { return dosage; }
}
