/*
 * Carries the follow-up eligibility answer as a flag and a list of eligible appointments, each set
 * independently.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;
import java.util.List;

/**
 * The past appointments a new booking can follow up on.
 */
public class DcaAppointmentsForFollowUp implements Serializable {
    /**
     * Not derived from the list, and nothing here checks that the two agree.
     */
    private boolean hasEligibleFollowUpAppointments;
    private List<DcaFollowUpAppointment> eligibleFollowUpAppointments;

    public boolean getHasEligibleFollowUpAppointments() { return hasEligibleFollowUpAppointments; }
    public List<DcaFollowUpAppointment> getEligibleFollowUpAppointments() { return eligibleFollowUpAppointments; }
}
