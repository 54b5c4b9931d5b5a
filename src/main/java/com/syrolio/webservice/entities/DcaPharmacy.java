/*
 * Holds one pharmacy as a serializable value: identifiers, trading name, address parts, contact
 * numbers, whether it accepts electronic prescriptions, a distance, and two selection flags.
 * equals and hashCode compare it by value. Both leave out isPreviousSelected, so marking a
 * pharmacy as previously selected does not change its identity in sets or maps.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;
import java.util.Objects;

public class DcaPharmacy implements Serializable {

    private String address;
    private String country;
    private String externalId;
    private String faxNumber;
    private String id;
    private String phoneNumber;
    private String postcode;
    private String town;
    private String tradingName;
    /**
     * Has no "is"/"get" prefix on its getter. It is read through acceptsElectronicPrescriptions().
     */
    private boolean acceptsElectronicPrescriptions;
    private boolean closestToUser;
    private boolean isPreviousSelected;
    private double distance;

    /**
     * Sets both selection flags to false explicitly, which matches the Java default. All the other
     * fields stay null, and distance stays 0.0.
     */
    @Deprecated
    public DcaPharmacy() {
        this.closestToUser = false;
        this.isPreviousSelected = false;
    }

    /**
     * Assigns every field from the arguments without validation, so any of the String fields may
     * be null.
     */
    public DcaPharmacy(String id, String externalId, String tradingName, String address, String town,
                       String country, String phoneNumber, String faxNumber, String postcode,
                       boolean acceptsElectronicPrescriptions, double distance, boolean closestToUser, boolean isPreviousSelected) {
        this.id = id;
        this.externalId = externalId;
        this.tradingName = tradingName;
        this.address = address;
        this.town = town;
        this.country = country;
        this.phoneNumber = phoneNumber;
        this.faxNumber = faxNumber;
        this.postcode = postcode;
        this.acceptsElectronicPrescriptions = acceptsElectronicPrescriptions;
        this.distance = distance;
        this.closestToUser = closestToUser;
        this.isPreviousSelected = isPreviousSelected;
    }

    public boolean acceptsElectronicPrescriptions() {
        return acceptsElectronicPrescriptions;
    }

    public String getAddress() {
        return address;
    }

    public String getCountry() {
        return country;
    }

    public double getDistance() {
        return distance;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public String getId() {
        return id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getTown() {
        return town;
    }

    public String getTradingName() {
        return tradingName;
    }

    public boolean isClosestToUser() {
        return closestToUser;
    }

    public boolean isPreviousSelected() {
        return isPreviousSelected;
    }

    public void setAcceptsElectronicPrescriptions(boolean acceptsElectronicPrescriptions) {
        this.acceptsElectronicPrescriptions = acceptsElectronicPrescriptions;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setClosestToUser(boolean closestToUser) {
        this.closestToUser = closestToUser;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setPreviousSelected(boolean previousSelected) {
        isPreviousSelected = previousSelected;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public void setTradingName(String tradingName) {
        this.tradingName = tradingName;
    }

    /**
     * Compares every field except isPreviousSelected. Two instances that differ only in that flag
     * are equal. The class check uses getClass(), so a subclass instance never equals a
     * DcaPharmacy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DcaPharmacy that = (DcaPharmacy) o;
        // distance is compared with Double.compare rather than ==, so two NaN distances count as
        // equal while 0.0 and -0.0 do not.
        return acceptsElectronicPrescriptions == that.acceptsElectronicPrescriptions &&
                Double.compare(that.distance, distance) == 0&&
                closestToUser == that.closestToUser &&
                Objects.equals(id, that.id) &&
                Objects.equals(externalId, that.externalId) &&
                Objects.equals(tradingName, that.tradingName) &&
                Objects.equals(address, that.address) &&
                Objects.equals(town, that.town) &&
                Objects.equals(country, that.country) &&
                Objects.equals(phoneNumber, that.phoneNumber) &&
                Objects.equals(faxNumber, that.faxNumber) &&
                Objects.equals(postcode, that.postcode);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, again leaving out isPreviousSelected.
        // Equal pharmacies therefore always share a hash code. If a field is added to equals, it
        // must be added here too.
        return Objects.hash(id, externalId, tradingName, address, town, country, phoneNumber, faxNumber, postcode, acceptsElectronicPrescriptions, distance, closestToUser);
    }
}
