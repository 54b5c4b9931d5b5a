package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A condition, allergy or medicine, from the reference lists or from the patient's history.
 */
public class DcaMedicalHistoryItem implements Serializable {
    private String id;
    private String name;

    public DcaMedicalHistoryItem() {
    }

    public DcaMedicalHistoryItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }
}
