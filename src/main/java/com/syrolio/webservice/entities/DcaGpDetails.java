/*
 * Records a patient's GP practice details: practice name, id and code, a flag for having no
 * registered GP, and a public health flag. It can be built empty, from every value, or from a
 * DcaUser. Every field can also be changed through its setter.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;

public class DcaGpDetails implements Serializable {

    private String patientId;
    private String gpPracticeId;
    private String gpPractice;
    private String gpPracticeNacsCode;
    private boolean dontHaveRegisteredGp;
    private boolean isPublicHealth;

    public DcaGpDetails() {
    }

    /**
     * The parameter order differs from the field order: the practice name comes before the code,
     * and the practice id after it. Because the first four parameters are all Strings, a call that
     * swaps two of them still compiles but stores values in the wrong fields.
     */
    public DcaGpDetails(final String patientId,
                        final String gpPractice,
                        final String gpPracticeNacsCode,
                        final String gpPracticeId,
                        final boolean dontHaveRegisteredGp,
                        final boolean isPublicHealth) {
        this.patientId = patientId;
        this.gpPractice = gpPractice;
        this.gpPracticeNacsCode = gpPracticeNacsCode;
        this.gpPracticeId = gpPracticeId;
        this.dontHaveRegisteredGp = dontHaveRegisteredGp;
        this.isPublicHealth = isPublicHealth;
    }

    /**
     * Copies only the patient id, practice name, practice id and no-GP flag from user.
     * gpPracticeNacsCode stays null and isPublicHealth stays false until their setters are called.
     * A null user throws a NullPointerException at the first getter call.
     */
    public DcaGpDetails(DcaUser user) {
        patientId = user.getId();
        gpPractice = user.getGpPractice();
        gpPracticeId = user.getGpPracticeId();
        dontHaveRegisteredGp = user.dontHaveRegisteredGp();
    }

    public boolean getDontHaveRegisteredGp() {
        return dontHaveRegisteredGp;
    }

    public String getGpPractice() {
        return gpPractice;
    }

    public String getGpPracticeId() {
        return gpPracticeId;
    }

    public String getGpPracticeNacsCode() { return  gpPracticeNacsCode; }

    public String getPatientId() {
        return patientId;
    }

    public boolean isPublicHealth() {
        return isPublicHealth;
    }

    public void setDontHaveRegisteredGp(boolean dontHaveGp) {
        this.dontHaveRegisteredGp = dontHaveGp;
    }

    public void setGpPractice(String gpPractice) {
        this.gpPractice = gpPractice;
    }

    public void setGpPracticeId(String gpPracticeId) {
        this.gpPracticeId = gpPracticeId;
    }

    public void setGpPracticeNacsCode(String gpPracticeNacsCode) {
        this.gpPracticeNacsCode = gpPracticeNacsCode;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPublicHealth(boolean publicHealth) {
        isPublicHealth = publicHealth;
    }
}
