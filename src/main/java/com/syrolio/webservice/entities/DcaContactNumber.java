package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A phone number to reach the patient about a delivery: the country prefix id and the number.
 */
public class DcaContactNumber implements Serializable {
    private String internationalCode;
    private String phoneNumber;

    public String getInternationalCode() { return internationalCode; }
    public String getPhoneNumber() { return phoneNumber; }

    public void setInternationalCode(String internationalCode) { this.internationalCode = internationalCode; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
}
