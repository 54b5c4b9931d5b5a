package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A weight: kilograms in the metric system, total pounds in the imperial one.
 */
public class DcaWeight implements Serializable {
    private float value;
    private DcaMeasurementSystem measurementSystem;

    public float getValue() { return value; }
    public DcaMeasurementSystem getMeasurementSystem() { return measurementSystem; }

    public void setValue(float value) { this.value = value; }
    public void setMeasurementSystem(DcaMeasurementSystem measurementSystem) { this.measurementSystem = measurementSystem; }
}
