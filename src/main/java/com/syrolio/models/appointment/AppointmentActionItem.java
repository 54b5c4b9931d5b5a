/*
 * Wraps a DcaAppointment as a selectable AppointmentAction. Doctor name and booking status are
 * read straight from the wrapped appointment, and the start time is formatted through DateUtils
 * without a timezone. The selection flag is the item's own state and starts false. The appointment
 * is set only by the constructor, so a null one makes every delegating getter throw.
 */
package com.syrolio.models.appointment;

import com.syrolio.util.DateUtils;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentBookStatus;

public class AppointmentActionItem implements AppointmentAction {
    /**
     * Held on the item rather than the appointment, so selection is lost whenever the item is
     * rebuilt from data.
     */
    private boolean selected = false;

    public AppointmentActionItem(DcaAppointment appointment) {
        this.appointment = appointment;
    }

    private DcaAppointment appointment;

    public DcaAppointmentBookStatus getBookingStatus() {
        return appointment.getBookingStatus();
    }

    @Override
    public String getDoctorName() {
        return appointment.getDoctorName();
    }

    @Override
    public String getOriginalStartTime() {
        // Formats on every call from the appointment's original start time, so the result follows
        // any change to the wrapped object.
        return DateUtils.getFormattedDateTimeStringWithoutTimezone(appointment.getOriginalStartTime());
    }

    public DcaAppointment getAppointment() {
        return appointment;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
