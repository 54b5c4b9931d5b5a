/*
 * Forwards a click to one of two static handlers on AppointmentDoctorView, each given the view and
 * the clicked View. Id 0 reaches the first handler, and every other id, including negatives,
 * reaches the second.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views;

import android.view.View;

public final class AppointmentDoctorClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final AppointmentDoctorView doctorView;

    public AppointmentDoctorClickListener(AppointmentDoctorView appointmentDoctorView, int id) {
        this.id = id;
        this.doctorView = appointmentDoctorView;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                AppointmentDoctorView.onFirstActionClicked(doctorView, view);
                return;
            default:
                AppointmentDoctorView.onSecondActionClicked(doctorView, view);
                return;
        }
    }
}
