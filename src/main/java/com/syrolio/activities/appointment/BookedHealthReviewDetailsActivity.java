/*
 * Fills the booked health-review screen in two stages. Fields known from the appointment extra are
 * set straight away in onCreate, and any current type other than phone is labelled as video. The
 * appointment's id then drives a fetch through the appointments manager while a loader shows. The
 * fetched details go to a BookedHealthReviewDetailsConsumer built with this activity and 0.
 * onAppointmentDetailsLoaded stores them and reveals the address line when the server sent an
 * address. The subscription is added to the base class's disposables.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.AppointmentsManagerContract;
import com.syrolio.util.DateUtils;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentDetails;
import com.syrolio.webservice.entities.DcaAppointmentType;
import com.syrolio.webservice.retrofit.ResultWrapper;
import javax.inject.Inject;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Details of an upcoming health review: who, when, how and for whom from the list's appointment,
 * then where, from the details that the server sends.
 */
@SuppressLint("Registered")
@EActivity
public class BookedHealthReviewDetailsActivity extends BaseActivity {

    /**
     * AndroidAnnotations injects this from the intent extra keyed "appt". It is null when the
     * caller sent none.
     */
    @Extra("appt")
    DcaAppointment appointment;

    @Inject
    AppointmentsManagerContract appointmentsManager;

    /**
     * Stays null until onAppointmentDetailsLoaded stores the server's details.
     */
    DcaAppointmentDetails appointmentDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_details_booked);
        // Without the extra there is nothing to show, so the screen closes. The return skips the
        // view setup below, which would dereference the null appointment.
        if (appointment == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.appt_details_title_text_view)).setText(R.string.health_review_details_title);
        ((TextView) findViewById(R.id.doctor_name_text_view)).setText(appointment.getDoctorName());
        ((TextView) findViewById(R.id.appt_date_text_view)).setText(
                DateUtils.getFormattedDateTimeStringWithoutTimezone(appointment.getOriginalStartTime()));
        ((TextView) findViewById(R.id.appointment_type_value_text_view)).setText(
                appointment.getCurrentType() == DcaAppointmentType.APPOINTMENT_TYPE_PHONE ? R.string.appt_details_type_phone
                        : R.string.appt_details_type_video);
        ((TextView) findViewById(R.id.appt_reference_text_view)).setText(appointment.getAppointmentReferenceNumber());
        ((TextView) findViewById(R.id.appt_for_text_view)).setText(appointment.getPatientName());
        findViewById(R.id.secondary_button).setOnClickListener(v -> finish());
        showLoader();
        disposables.add(appointmentsManager.fetchAppointmentDetails(appointment.getId())
                .subscribeWith(new ResultWrapper<DcaAppointmentDetails>(this) {
                    @Override
                    public void onResult(@NonNull DcaAppointmentDetails details) {
                        new BookedHealthReviewDetailsConsumer(BookedHealthReviewDetailsActivity.this, 0).accept(details);
                    }
                }));
    }

    /**
     * Stores the details, then formats the address with the postcode, using an empty string when
     * the postcode is null. For example, address "1 High St" with postcode null fills the string
     * resource with "1 High St" and "". With no address the view keeps the visibility it has in
     * the layout.
     */
    public static void onAppointmentDetailsLoaded(BookedHealthReviewDetailsActivity activity, DcaAppointmentDetails details) {
        activity.appointmentDetails = details;
        TextView address = activity.findViewById(R.id.appt_address_text_view);
        if (details.getPatientAddress() != null) {
            address.setText(activity.getString(R.string.health_review_details_address, details.getPatientAddress(),
                    details.getPatientPostcode() == null ? "" : details.getPatientPostcode()));
            address.setVisibility(View.VISIBLE);
        }
    }
}
