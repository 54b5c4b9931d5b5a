/*
 * Read-only prescription line; dosage and quantity are free text, so quantity is not a number to
 * calculate with.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * One medicine on a prescription.
 */
public class DcaMedication implements Serializable {
    private String name;
    private String dosage;
    private String quantity;

    public String getName() { return name; }
    public String getDosage() { return dosage; }
    public String getQuantity() { return quantity; }
}
