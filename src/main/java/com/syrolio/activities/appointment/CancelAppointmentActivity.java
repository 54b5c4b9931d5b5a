package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.NavigationManager;
import com.syrolio.webservice.entities.DcaAppointmentDetails;
import com.syrolio.webservice.entities.DcaCancellationReason;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import timber.log.Timber;

/**
 * Cancels an upcoming appointment with a reason.
 */
@SuppressLint("Registered")
@EActivity
public class CancelAppointmentActivity extends BaseActivity {

    @Extra("appointmentDetails")
    DcaAppointmentDetails appointmentDetails;
    @Extra("pastAppointmentDate")
    String appointmentDate;

    DcaCancellationReason selectedReason;

    public static void onCancellationReasonSelected(CancelAppointmentActivity activity, DcaCancellationReason reason) {
        activity.selectedReason = reason;
    }

    public static void onLinkClicked(CancelAppointmentActivity activity, String url) {
        NavigationManager.openUrlLinkExternally(activity, url);
    }

    public static void handleError(Throwable error) {
        Timber.e(error);
    }
}
