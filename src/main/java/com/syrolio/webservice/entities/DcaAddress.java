package com.syrolio.webservice.entities;

import androidx.annotation.NonNull;

import com.syrolio.helpers.Guard;

import java.io.Serializable;

public class DcaAddress implements Serializable {
    private String addressLine1;
    private String addressLine2;
    private String city;
    private String countryId;
    private String postcode;
    private String phoneNumber;

    /**
     * Leaves every field null until the setters fill them.
     */
    public DcaAddress() {

    }

    public String getFullAddress() {
        return String.format("%s%s, %s, %s", getAddressLine1(),
                Guard.isNullOrEmpty(getAddressLine2()) ? "" : ", " + getAddressLine2(),
                getCity(),
                getPostcode());
    }

    /**
     * Same layout as getFullAddress, with the caller's country text appended as a last segment;
     * countryId is not read, so the caller supplies the displayed name.
     */
    public String getFullAddressWithCountry(String country) {
        return String.format("%s%s, %s, %s, %s", getAddressLine1(),
                Guard.isNullOrEmpty(getAddressLine2()) ? "" : ", " + getAddressLine2(),
                getCity(),
                getPostcode(),
                country);
    }

    /**
     * Same layout as getFullAddress, with the phone number appended as the last segment.
     */
    public String getFullAddressWithPhone() {
        return String.format("%s%s, %s, %s, %s", getAddressLine1(),
                Guard.isNullOrEmpty(getAddressLine2()) ? "" : ", " + getAddressLine2(),
                getCity(),
                getPostcode(),
                getPhoneNumber());
    }

    /**
     * Postcode comes before countryId in this parameter list, unlike the field order, so
     * positional callers must follow this order.
     */
    public DcaAddress(String line1, String line2, String city, String postcode, String countryId, String phoneNumber) {
        this.addressLine1 = line1;
        this.addressLine2 = line2;
        this.city = city;
        this.postcode = postcode;
        this.countryId = countryId;
        this.phoneNumber = phoneNumber;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getCountryId() {
        return countryId;
    }

    @NonNull
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
