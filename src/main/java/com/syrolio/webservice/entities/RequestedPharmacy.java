package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * The pharmacy the patient asked the prescription to go to.
 */
public class RequestedPharmacy implements Serializable {
    private String name;
    private String address;
    private String postcode;

    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getPostcode() { return postcode; }
}
