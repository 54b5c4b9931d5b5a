/*
 * Mutable Serializable bean of ten String fields, all null until set, with one plain getter and
 * setter each. Nothing validates them, so any field may still be null or empty when read. The
 * title, gender and relationship each come as a pair of display text and id, set independently of
 * each other.
 */
package com.syrolio.models.familymember;

import java.io.Serializable;

/**
 * A dependant as entered on the add/update family member form. The pickers give the title, gender
 * and relationship texts; the screen sets the matching reference-data ids before it is sent.
 */
public class FamilyMember implements Serializable {
    private String firstName;
    private String lastName;
    private String email;
    private String birthDate;
    private String title;
    private String gender;
    private String relationship;
    /**
     * These ids go with the title, gender and relationship texts above. Setting a text neither
     * clears nor changes its id, so the caller must keep each pair matching.
     */
    private String titleId;
    private String genderId;
    private String relationshipId;

    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getEmail() { return email; }
    public String getBirthDate() { return birthDate; }
    public String getTitle() { return title; }
    public String getGender() { return gender; }
    public String getRelationship() { return relationship; }
    public String getTitleId() { return titleId; }
    public String getGenderId() { return genderId; }
    public String getRelationshipId() { return relationshipId; }

    /**
     * Each setter stores the value as given, null included, with no trimming or checks.
     */
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public void setEmail(String email) { this.email = email; }
    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
    public void setTitle(String title) { this.title = title; }
    public void setGender(String gender) { this.gender = gender; }
    public void setRelationship(String relationship) { this.relationship = relationship; }
    public void setTitleId(String titleId) { this.titleId = titleId; }
    public void setGenderId(String genderId) { this.genderId = genderId; }
    public void setRelationshipId(String relationshipId) { this.relationshipId = relationshipId; }
}
