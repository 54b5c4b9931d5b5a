package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A reason the patient can give for cancelling an appointment.
 */
public class DcaCancellationReason implements Serializable {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
