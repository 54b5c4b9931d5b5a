package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A form a medicine comes in (for example "tablet, 500 mg"), shown as a tag on a medication.
 */
public class DcaFormulation implements Serializable {
    private String id;
    private String name;
    private String description;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getDescription() { return description; }
}
