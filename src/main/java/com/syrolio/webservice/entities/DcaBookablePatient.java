/*
 * Represents one patient offered for booking. Patients are compared by value across all five
 * fields. A patient can be copied three ways: the copy constructor, clone and publicClone. The
 * no-argument constructor allows booking and leaves the under-18 flag false, and afterwards only
 * the id and name can be changed through setters.
 */
package com.syrolio.webservice.entities;

import com.syrolio.generics.PublicCloneable;

import java.util.Objects;

@Deprecated
public class DcaBookablePatient implements PublicCloneable<DcaBookablePatient> {
    private String patientId;
    private String fullName;
    private boolean isBookingAllowed;
    private String referenceNumber;
    private boolean isUnder18;

    public DcaBookablePatient() {
        this.patientId = null;
        this.fullName = null;
        this.isBookingAllowed = true;
        this.referenceNumber = null;
    }

    /**
     * Two patients are equal only when both are exactly this class and every field matches; two
     * null ids, names or reference numbers count as equal. hashCode hashes the same five fields,
     * so equal patients always hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DcaBookablePatient that = (DcaBookablePatient) o;
        return isBookingAllowed == that.isBookingAllowed &&
                isUnder18 == that.isUnder18 &&
                Objects.equals(patientId, that.patientId) &&
                Objects.equals(fullName, that.fullName) &&
                Objects.equals(referenceNumber, that.referenceNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hash(patientId, fullName, isBookingAllowed, isUnder18, referenceNumber);
    }
    /**
     * Copies each of the five fields from patient, reading the name through getPatientName and the
     * under-18 flag directly. A null argument throws a NullPointerException at the first getter
     * call.
     */
    public DcaBookablePatient(final DcaBookablePatient patient) {
        this.patientId = null;
        this.fullName = null;
        this.isBookingAllowed = true;
        this.referenceNumber = null;
        this.patientId = patient.getPatientId();
        this.fullName = patient.getPatientName();
        this.isBookingAllowed = patient.getIsBookingAllowed();
        this.referenceNumber = patient.getReferenceNumber();
        this.isUnder18 = patient.isUnder18;
    }
    
    /**
     * super.clone makes a field-by-field copy, which is enough here because every field is a
     * String or a primitive. If Object.clone throws CloneNotSupportedException, the catch builds
     * the copy through the five-argument constructor instead. Either path returns an object equal
     * to this one.
     */
    public DcaBookablePatient clone() {
        DcaBookablePatient clone;
        try {
            clone = (DcaBookablePatient) super.clone();
        } catch (CloneNotSupportedException e) {
            clone = new DcaBookablePatient(this.patientId, this.fullName, this.isBookingAllowed, this.isUnder18, this.referenceNumber);
        }
        return clone;
    }
    
    /**
     * Delegates to clone, so callers going through the PublicCloneable interface get the same copy
     * as a direct clone call.
     */
    @Override
    public DcaBookablePatient publicClone() {
        return clone();
    }

    public DcaBookablePatient(String patientId, String fullName, boolean isBookingAllowed, boolean isUnder18, String referenceNumber) {
        this.patientId = patientId;
        this.fullName = fullName;
        this.isBookingAllowed = isBookingAllowed;
        this.isUnder18 = isUnder18;
        this.referenceNumber = referenceNumber;
    }

    public boolean getIsBookingAllowed() {
        return isBookingAllowed;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return fullName;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public boolean isUnder18() {
        return isUnder18;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String fullName) {
        this.fullName = fullName;
    }
}
