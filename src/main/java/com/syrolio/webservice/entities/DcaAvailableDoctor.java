package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A clinician the patient can choose when booking. healthcareProviderType is the clinician type's
 * domain value as text.
 */
public class DcaAvailableDoctor implements Serializable {
    private String doctorId;
    private String doctorName;
    private String healthcareProviderType;
    private DcaGender gender;

    public String getDoctorId() { return doctorId; }
    public String getDoctorName() { return doctorName; }
    public String getHealthcareProviderType() { return healthcareProviderType; }
    public DcaGender getGender() { return gender; }
}
