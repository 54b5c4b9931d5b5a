package com.syrolio.webservice.entities;

import com.syrolio.helpers.Guard;

import java.io.Serializable;

/**
 * A clinician profile as listed by doctor/profile/allDoctors.
 */
public class Doctor implements Serializable {
    private String doctorId;
    private String doctorName;
    private String profileName;
    private String doctorPhoto;

    public Doctor() {
    }

    /** A stand-in profile with only an id and a name, used when the profile cannot be loaded. */
    public static Doctor createFrom(String doctorId, String doctorName) {
        Doctor doctor = new Doctor();
        doctor.doctorId = doctorId;
        doctor.doctorName = doctorName;
        doctor.profileName = doctorName;
        return doctor;
    }

    /** A doctor with no id; isEmpty() is true for it. */
    public static Doctor emptyDoctor() {
        return new Doctor();
    }

    public boolean isEmpty() {
        return !Guard.notNullOrEmpty(doctorId);
    }

    public String getDoctorId() { return doctorId; }
    public String getDoctorName() { return doctorName; }
    public String getProfileName() { return profileName; }
    public String getDoctorPhoto() { return doctorPhoto; }
}
