package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A name title (Mr, Ms...) from the reference data.
 */
public class DcaTitle implements Serializable {
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
