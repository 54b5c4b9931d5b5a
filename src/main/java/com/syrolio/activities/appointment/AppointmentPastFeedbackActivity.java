package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import com.syrolio.R;
import com.syrolio.analytics.iterate.model.IterateEvent;
import com.syrolio.base.BaseActivity;
import com.syrolio.fragments.appointment.book.PostApptSurveyFragment;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Hosts the post-appointment survey for a past appointment.
 */
@SuppressLint("Registered")
@EActivity
public class AppointmentPastFeedbackActivity extends BaseActivity {

    @Extra("pastAppointmentDate")
    String pastAppointmentDate;
    @Extra("apptId")
    String appointmentId;

    /**
     * The survey was sent: report success to the caller and close.
     */
    public static void onFeedbackSubmitted(AppointmentPastFeedbackActivity activity, PostApptSurveyFragment.FeedbackSubmittedEvent event) {
        activity.setResult(RESULT_OK);
        activity.finish();
    }

    public static void onIterateEvent(AppointmentPastFeedbackActivity activity, IterateEvent event) {
        // The in-app survey prompt is shown by the fragment that raised it.
    }
}
