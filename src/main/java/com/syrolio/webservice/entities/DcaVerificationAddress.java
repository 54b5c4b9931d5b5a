/*
 * Holds the verification address as private strings with getters and no setters, so values come
 * from the seven-argument constructor or from mapping that writes the fields directly.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * The home address sent to begin identity verification (and prefilled from the profile).
 */
public class DcaVerificationAddress implements Serializable {
    private String applicationId;
    private String houseNumber;
    private String streetName;
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String postcode;
    private String countryId;
    private String phoneNumber;

    /**
     * Every field stays null until something fills it.
     */
    public DcaVerificationAddress() {
    }

    /**
     * addressLine1 and phoneNumber are never assigned here and stay null: with houseNumber "12"
     * and streetName "High St", getAddressLine1() still returns null, because the street goes only
     * into streetName.
     */
    public DcaVerificationAddress(String applicationId, String houseNumber, String streetName, String addressLine2,
                                  String city, String postcode, String countryId) {
        this.applicationId = applicationId;
        this.houseNumber = houseNumber;
        this.streetName = streetName;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.postcode = postcode;
        this.countryId = countryId;
    }

    public String getApplicationId() { return applicationId; }
    public String getHouseNumber() { return houseNumber; }
    public String getStreetName() { return streetName; }
    public String getAddressLine1() { return addressLine1; }
    public String getAddressLine2() { return addressLine2; }
    public String getCity() { return city; }
    public String getPostcode() { return postcode; }
    public String getCountryId() { return countryId; }
    public String getPhoneNumber() { return phoneNumber; }
}
