package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * An NHS GP practice found by a postcode search.
 */
public class DcaNhsGpPractice implements Serializable {
    private String nacsCode;
    private String name;
    private String address;

    public String getNacsCode() { return nacsCode; }
    public String getName() { return name; }
    public String getAddress() { return address; }
}
