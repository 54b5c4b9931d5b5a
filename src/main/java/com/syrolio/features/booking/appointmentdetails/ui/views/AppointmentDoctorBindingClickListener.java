package com.syrolio.features.booking.appointmentdetails.ui.views;

import android.view.View;

import com.syrolio.databinding.ViewAppointmentDoctorBinding;

/**
 * Holds both the view and its binding, so the handler receives them together on click.
 */
public final class AppointmentDoctorBindingClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final AppointmentDoctorView doctorView;
    public final ViewAppointmentDoctorBinding binding;

    public AppointmentDoctorBindingClickListener(AppointmentDoctorView appointmentDoctorView, ViewAppointmentDoctorBinding viewAppointmentDoctorBinding, int i) {
        this.id = i;
        this.doctorView = appointmentDoctorView;
        this.binding = viewAppointmentDoctorBinding;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        ViewAppointmentDoctorBinding viewAppointmentDoctorBinding = this.binding;
        AppointmentDoctorView appointmentDoctorView = this.doctorView;
        // Ids 0 and 1 select the first two actions. Every other id, including negatives, runs the
        // third action.
        switch (i) {
            case 0:
                AppointmentDoctorView.onFirstBindingActionClicked(appointmentDoctorView, viewAppointmentDoctorBinding, view);
                return;
            case 1:
                AppointmentDoctorView.onSecondBindingActionClicked(appointmentDoctorView, viewAppointmentDoctorBinding, view);
                return;
            default:
                AppointmentDoctorView.onThirdBindingActionClicked(appointmentDoctorView, viewAppointmentDoctorBinding, view);
                return;
        }
    }
}
