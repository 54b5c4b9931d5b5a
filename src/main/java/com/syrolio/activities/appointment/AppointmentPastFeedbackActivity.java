/*
 * Hosts the post-appointment survey fragment in a container built in code. The appointment id and
 * date arrive through the AndroidAnnotations @Extra fields and are copied into the fragment's
 * arguments under the same keys. The activity listens on the event bus for the survey's submitted
 * event, which closes it with RESULT_OK.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.FrameLayout;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id is needed because the fragment transaction below targets R.id.content_layout.
        container.setId(R.id.content_layout);
        setContentView(container);
        disposables.add(eventBus.listen(PostApptSurveyFragment.FeedbackSubmittedEvent.class)
                .subscribe(event -> onFeedbackSubmitted(this, event)));
        disposables.add(eventBus.listen(IterateEvent.class).subscribe(event -> onIterateEvent(this, event)));
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // survey, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("apptId", appointmentId);
            args.putString("pastAppointmentDate", pastAppointmentDate);
            PostApptSurveyFragment survey = new PostApptSurveyFragment();
            survey.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, survey).commit();
        }
    }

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
