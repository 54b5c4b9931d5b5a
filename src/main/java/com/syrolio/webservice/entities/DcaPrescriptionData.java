/*
 * Wraps the prescriptions list; the getter returns the stored list itself, or null if it is
 * absent.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;
import java.util.List;

/**
 * The patient's prescriptions.
 */
public class DcaPrescriptionData implements Serializable {
    private List<DcaPrescription> prescriptions;

    public List<DcaPrescription> getPrescriptions() { return prescriptions; }
}
