/*
 * Pairs the upcoming and past appointment lists. The fields are final, but the getters hand out
 * the lists themselves, so a caller that adds to one changes what every other reader of this
 * holder sees.
 */
package com.syrolio.models.appointment;

import com.syrolio.webservice.entities.DcaAppointment;

import java.util.ArrayList;

/**
 * The patient's upcoming and past appointments, fetched together.
 */
public class DownloadedAppointments {
    private final ArrayList<DcaAppointment> upcomingAppointments;
    private final ArrayList<DcaAppointment> pastAppointments;

    public DownloadedAppointments(ArrayList<DcaAppointment> upcomingAppointments, ArrayList<DcaAppointment> pastAppointments) {
        this.upcomingAppointments = upcomingAppointments;
        this.pastAppointments = pastAppointments;
    }

    public ArrayList<DcaAppointment> getUpcomingAppointments() { return upcomingAppointments; }
    public ArrayList<DcaAppointment> getPastAppointments() { return pastAppointments; }
}
