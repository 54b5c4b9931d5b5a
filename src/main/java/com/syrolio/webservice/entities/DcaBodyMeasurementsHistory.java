package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * The patient's last recorded height and weight; either may be missing.
 */
public class DcaBodyMeasurementsHistory implements Serializable {
    private DcaHeight height;
    private DcaWeight weight;

    public boolean hasHeight() {
        return height != null && height.getMeasurementSystem() != null;
    }

    public boolean hasWeight() {
        return weight != null && weight.getMeasurementSystem() != null;
    }

    public DcaHeight getHeight() { return height; }
    public DcaWeight getWeight() { return weight; }
}
