package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentDetails;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Details of an upcoming health review.
 */
@SuppressLint("Registered")
@EActivity
public class BookedHealthReviewDetailsActivity extends BaseActivity {

    @Extra("appt")
    DcaAppointment appointment;

    DcaAppointmentDetails appointmentDetails;

    public static void onAppointmentDetailsLoaded(BookedHealthReviewDetailsActivity activity, DcaAppointmentDetails details) {
        activity.appointmentDetails = details;
    }
}
