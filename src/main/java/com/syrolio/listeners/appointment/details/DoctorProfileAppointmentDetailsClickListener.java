/*
 * Shows the details dialog for the appointment's doctor, whether triggered by a view click or a
 * tapped text span; both entry points share one path.
 */
package com.syrolio.listeners.appointment.details;

import android.content.Context;
import android.view.View;

import com.syrolio.dialogs.DcaDoctorDetailsDialog;
import com.syrolio.helpers.GlideWrapper;
import com.syrolio.listeners.OnStringClickListener;
import com.syrolio.webservice.entities.Doctor;

/**
 * Opens the profile of the doctor of an appointment, from a button or a link in a text.
 */
public class DoctorProfileAppointmentDetailsClickListener implements View.OnClickListener, OnStringClickListener {

    private final Doctor doctor;
    private final Context context;
    private final GlideWrapper glideWrapper;

    public DoctorProfileAppointmentDetailsClickListener(Doctor doctor, Context context, GlideWrapper glideWrapper) {
        this.doctor = doctor;
        this.context = context;
        this.glideWrapper = glideWrapper;
    }

    @Override
    public void onClick(View view) {
        // Delegates so a button and a text link behave the same.
        onStringClicked();
    }

    @Override
    public void onStringClicked() {
        // Builds a fresh dialog on each tap from the stored doctor, context and glide wrapper.
        new DcaDoctorDetailsDialog(context, doctor, glideWrapper).show();
    }
}
