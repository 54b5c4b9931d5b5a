package com.syrolio.features.booking.appointmentdetails.ui.views;

import android.view.View;

public final class AppointmentDoctorClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final AppointmentDoctorView doctorView;

    public AppointmentDoctorClickListener(AppointmentDoctorView appointmentDoctorView, int i) {
        this.id = i;
        this.doctorView = appointmentDoctorView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        AppointmentDoctorView appointmentDoctorView = this.doctorView;
        // Only id 0 runs the first action. Any other value, not just 1, runs the second.
        switch (i) {
            case 0:
                AppointmentDoctorView.onFirstActionClicked(appointmentDoctorView, view);
                return;
            default:
                AppointmentDoctorView.onSecondActionClicked(appointmentDoctorView, view);
                return;
        }
    }
}
