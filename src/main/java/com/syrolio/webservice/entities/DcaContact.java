/*
 * Holds one contact's id, name, owning patient id and phone details as a Serializable bean.
 * createEmptyContact fills every field with an empty string rather than leaving it null.
 * phoneNumberExists reports whether both the prefix text and the number are present.
 */
package com.syrolio.webservice.entities;

import androidx.annotation.Nullable;

import com.syrolio.helpers.Guard;

import java.io.Serializable;

public class DcaContact implements Serializable {

    private String id;
    private String name;
    private String patientId;
    private String phoneNumber;
    private String phonePrefix;
    private String phonePrefixId;

    /**
     * A contact made with a plain new has null fields, while one made here has an empty string in
     * every field. Code that tests for null can therefore treat the two differently.
     */
    public static DcaContact createEmptyContact() {
        DcaContact contact = new DcaContact();
        contact.setAllEmptyValues();
        return contact;
    }

    /**
     * Checks phonePrefix and phoneNumber through Guard.notNullOrEmpty. phonePrefixId is not
     * consulted, so a contact with a prefix id but no prefix text gives false.
     */
    public boolean phoneNumberExists() {
        return Guard.notNullOrEmpty(phonePrefix) && Guard.notNullOrEmpty(phoneNumber);
    }

    private void setAllEmptyValues() {
        id = "";
        patientId = "";
        name = "";
        phoneNumber = "";
        phonePrefix = "";
        phonePrefixId = "";
    }

    public String getContactId() {
        return id;
    }

    public String getContactName() {
        return name;
    }

    public String getContactPhoneNumber() {
        return phoneNumber;
    }

    public String getContactPhoneNumberPrefix() {
        return phonePrefix;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPhonePrefixId() {
        return phonePrefixId;
    }

    public void setContactId(String contactId) {
        this.id = contactId;
    }

    public void setContactName(String contactName) {
        this.name = contactName;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.phoneNumber = contactPhoneNumber;
    }

    public void setContactPhoneNumberPrefix(String contactPhoneNumberPrefix) {
        this.phonePrefix = contactPhoneNumberPrefix;
    }

    /**
     * Accepts null, so the patient id can be cleared even after createEmptyContact set it to an
     * empty string.
     */
    public void setPatientId(@Nullable String patientId) {
        this.patientId = patientId;
    }

    public void setPhonePrefixId(String phonePrefixId) {
        this.phonePrefixId = phonePrefixId;
    }
}
