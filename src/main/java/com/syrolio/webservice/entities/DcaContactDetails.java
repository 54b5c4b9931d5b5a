/*
 * Mutable request body filled field by field through setters before it is sent; there is no
 * constructor or validation, so any field not set stays null, or 0 for the ints.
 */
package com.syrolio.webservice.entities;

/**
 * Body of patient/profileCompletion/contactDetails: mobile number, date of birth, home address, and the
 * title, gender and country ids.
 */
public class DcaContactDetails {
    private String mobilePhone;
    private String mobilePhonePrefixId;
    /**
     * Date of birth travels as a String; no format is checked or parsed here.
     */
    private String dateOfBirth;
    private String addressLine1;
    private String city;
    private String postCode;
    private String countryId;
    /**
     * Title and gender are numeric ids, not enums, so leaving either unset sends 0 rather than
     * null.
     */
    private int title;
    private int gender;

    public String getMobilePhone() { return mobilePhone; }
    public String getMobilePhonePrefixId() { return mobilePhonePrefixId; }
    public String getDateOfBirth() { return dateOfBirth; }
    public String getAddressLine1() { return addressLine1; }
    public String getCity() { return city; }
    public String getPostCode() { return postCode; }
    public String getCountryId() { return countryId; }
    public int getTitle() { return title; }
    public int getGender() { return gender; }

    /**
     * Setters store values exactly as given, with no trimming, format checks or null guards.
     */
    public void setMobilePhone(String mobilePhone) { this.mobilePhone = mobilePhone; }
    public void setMobilePhonePrefixId(String mobilePhonePrefixId) { this.mobilePhonePrefixId = mobilePhonePrefixId; }
    public void setDateOfBirth(String dateOfBirth) { this.dateOfBirth = dateOfBirth; }
    public void setAddressLine1(String addressLine1) { this.addressLine1 = addressLine1; }
    public void setCity(String city) { this.city = city; }
    public void setPostCode(String postCode) { this.postCode = postCode; }
    public void setCountryId(String countryId) { this.countryId = countryId; }
    public void setTitle(int title) { this.title = title; }
    public void setGender(int gender) { this.gender = gender; }
}
