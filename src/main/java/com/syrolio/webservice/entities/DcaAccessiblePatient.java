package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A patient whose records the signed-in user may see (themselves or a dependant).
 */
public class DcaAccessiblePatient implements Serializable {
    private String patientId;
    private String patientName;
    private String image;

    public String getPatientId() { return patientId; }
    public String getPatientName() { return patientName; }
    public String getImage() { return image; }
}
