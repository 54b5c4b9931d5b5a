package com.syrolio.webservice.entities;

/**
 * Something that carries guidance text (HTML) for the patient; null when there is none.
 */
public interface PatientGuidance {
    String getPatientGuidanceText();
}
