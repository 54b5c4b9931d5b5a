/*
 * Wraps a DcaFollowUpAppointment as a selectable AppointmentAction. Doctor name comes from the
 * wrapped follow-up, and the start time is formatted through DateUtils without a timezone. Unlike
 * the plain appointment item, the follow-up can be replaced through its setter; name and time then
 * read from the new object while the selection flag stays as it was. A null follow-up makes the
 * delegating getters throw.
 */
package com.syrolio.models.appointment;

import com.syrolio.util.DateUtils;
import com.syrolio.webservice.entities.DcaFollowUpAppointment;

public class AppointmentFollowUpActionItem implements AppointmentAction {
    /**
     * Starts false and is independent of the wrapped follow-up, so swapping the follow-up does not
     * reset it.
     */
    private boolean selected = false;
    private DcaFollowUpAppointment followUpAppointment;

    public AppointmentFollowUpActionItem(DcaFollowUpAppointment followUpAppointment) {
        this.followUpAppointment = followUpAppointment;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String getDoctorName() {
        return followUpAppointment.getDoctorName();
    }

    @Override
    public String getOriginalStartTime() {
        return DateUtils.getFormattedDateTimeStringWithoutTimezone(followUpAppointment.getOriginalStartTime());
    }

    public DcaFollowUpAppointment getFollowUpAppointment() {
        return followUpAppointment;
    }

    public void setFollowUpAppointment(DcaFollowUpAppointment followUpAppointment) {
        this.followUpAppointment = followUpAppointment;
    }
}
