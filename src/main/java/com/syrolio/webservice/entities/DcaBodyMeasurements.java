/*
 * Mutable request body built through setters; unlike DcaBodyMeasurementsHistory it is not
 * Serializable. Height and weight each carry their own measurement system, so their units can
 * differ.
 */
package com.syrolio.webservice.entities;

/**
 * Body of the body-measurements update for one patient.
 */
public class DcaBodyMeasurements {
    private String patientId;
    private DcaHeight height;
    private DcaWeight weight;

    public String getPatientId() { return patientId; }
    public DcaHeight getHeight() { return height; }
    public DcaWeight getWeight() { return weight; }

    public void setPatientId(String patientId) { this.patientId = patientId; }
    public void setHeight(DcaHeight height) { this.height = height; }
    public void setWeight(DcaWeight weight) { this.weight = weight; }
}
