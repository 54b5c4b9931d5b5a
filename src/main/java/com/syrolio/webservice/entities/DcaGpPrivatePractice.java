/*
 * Read-only practice record annotated for Parceler; the fields are package-private rather than
 * private so that Parceler's generated code can read and write them directly.
 */
package com.syrolio.webservice.entities;

import org.parceler.Parcel;

import java.io.Serializable;

/**
 * A private GP practice found by a postcode search.
 */
@Parcel
public class DcaGpPrivatePractice implements Serializable {
    String code;
    String name;
    String address;
    String postcode;

    public String getCode() { return code; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getPostcode() { return postcode; }
}
