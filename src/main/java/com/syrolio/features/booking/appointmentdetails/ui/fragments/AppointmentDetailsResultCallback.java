/*
 * Adapts AppointmentDetailsFragment to two callback interfaces: an activity result goes to
 * forwardChooseDoctorResult, and a consumed Doctor goes to applyDoctorProfileName. Both casts
 * throw ClassCastException if another type arrives, since the raw interfaces do not check it.
 */
package com.syrolio.features.booking.appointmentdetails.ui.fragments;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.syrolio.functional.Consumer;
import com.syrolio.webservice.entities.Doctor;

public final class AppointmentDetailsResultCallback implements ActivityResultCallback, Consumer {

    public final AppointmentDetailsFragment fragment;

    public AppointmentDetailsResultCallback(AppointmentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        AppointmentDetailsFragment.forwardChooseDoctorResult(this.fragment, (ActivityResult) obj);
    }

    @Override
    public final void accept(Object obj) {
        AppointmentDetailsFragment.applyDoctorProfileName(this.fragment, (Doctor) obj);
    }
}
