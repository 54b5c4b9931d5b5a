package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A height: centimetres in the metric system, total inches in the imperial one.
 */
public class DcaHeight implements Serializable {
    private float value;
    private DcaMeasurementSystem measurementSystem;

    public float getValue() { return value; }
    public DcaMeasurementSystem getMeasurementSystem() { return measurementSystem; }

    public void setValue(float value) { this.value = value; }
    public void setMeasurementSystem(DcaMeasurementSystem measurementSystem) { this.measurementSystem = measurementSystem; }
}
