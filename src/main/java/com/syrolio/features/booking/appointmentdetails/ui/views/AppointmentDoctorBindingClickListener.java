/*
 * Forwards a click to one of three AppointmentDoctorView handlers, each given the doctor view, its
 * ViewAppointmentDoctorBinding and the clicked View. Ids 0 and 1 pick the first two handlers, and
 * any other id picks the third.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views;

import android.view.View;

import com.syrolio.databinding.ViewAppointmentDoctorBinding;

public final class AppointmentDoctorBindingClickListener implements android.view.View.OnClickListener {
    public final int id;
    public final AppointmentDoctorView doctorView;
    /**
     * Captured at construction together with doctorView, and both are passed unchanged to
     * whichever handler runs on each click.
     */
    public final ViewAppointmentDoctorBinding binding;

    public AppointmentDoctorBindingClickListener(AppointmentDoctorView appointmentDoctorView, ViewAppointmentDoctorBinding viewAppointmentDoctorBinding, int id) {
        this.id = id;
        this.doctorView = appointmentDoctorView;
        this.binding = viewAppointmentDoctorBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                AppointmentDoctorView.onFirstBindingActionClicked(doctorView, binding, view);
                return;
            case 1:
                AppointmentDoctorView.onSecondBindingActionClicked(doctorView, binding, view);
                return;
            default:
                AppointmentDoctorView.onThirdBindingActionClicked(doctorView, binding, view);
                return;
        }
    }
}
