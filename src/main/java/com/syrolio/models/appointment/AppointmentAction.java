package com.syrolio.models.appointment;

/**
 * A selectable appointment row on the follow-up picker.
 */
public interface AppointmentAction {
    String getDoctorName();

    String getOriginalStartTime();

    boolean isSelected();

    void setSelected(boolean selected);
}
