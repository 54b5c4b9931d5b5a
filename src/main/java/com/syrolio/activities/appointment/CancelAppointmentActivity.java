/*
 * Drives the cancellation in two requests. onCreate shows a summary from the details and date
 * extras, loads the cancellation reasons into the adapter, and keeps the confirm button disabled.
 * Reason picks flow from the adapter's reasonSelected stream into a MultiEventConsumer built with
 * this activity and 1. onCancellationReasonSelected records the pick and unlocks the button.
 * Confirming sends the appointment id, the reason id and any trimmed free text. When the server
 * refuses, the overridden onServerError pulls a message out of the response body and shows it.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.R;
import com.syrolio.adapters.CancellationReasonsRecyclerAdapter;
import com.syrolio.base.BaseActivity;
import com.syrolio.managers.AppointmentsManagerContract;
import com.syrolio.managers.NavigationManager;
import com.syrolio.util.DateUtils;
import com.syrolio.webservice.entities.DcaAppointmentDetails;
import com.syrolio.webservice.entities.DcaCancelAppointment;
import com.syrolio.webservice.entities.DcaCancellationReason;
import com.syrolio.webservice.retrofit.ResultWrapper;

import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.EActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.androidannotations.annotations.Extra;
import timber.log.Timber;

/**
 * Cancels an upcoming appointment with a reason: the reasons come from the server, and the
 * cancellation goes back to it; the screen closes with RESULT_OK once it is done.
 */
@SuppressLint("Registered")
@EActivity
public class CancelAppointmentActivity extends BaseActivity {

    /**
     * This extra is required, and onCreate closes the screen when it is absent.
     */
    @Extra("appointmentDetails")
    DcaAppointmentDetails appointmentDetails;
    /**
     * Read under the key "pastAppointmentDate" and formatted without timezone into the summary
     * line.
     */
    @Extra("pastAppointmentDate")
    String appointmentDate;

    @Inject
    AppointmentsManagerContract appointmentsManager;

    /**
     * Only onCancellationReasonSelected sets this. cancelAppointment does nothing while it is
     * null.
     */
    DcaCancellationReason selectedReason;
    /**
     * Created with the activity, so the reason stream can be subscribed before any reasons have
     * arrived.
     */
    private final CancellationReasonsRecyclerAdapter reasonsAdapter = new CancellationReasonsRecyclerAdapter();
    private View confirmButton;
    private TextView errorTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_appointment);
        if (appointmentDetails == null) {
            finish();
            return;
        }
        TextView summary = findViewById(R.id.cancel_appt_summary_text_view);
        // A missing doctor-details object gives an empty name instead of a NullPointerException.
        String doctorName = appointmentDetails.getDoctorDetails() == null ? "" : appointmentDetails.getDoctorDetails().getDoctorName();
        summary.setText(getString(R.string.cancel_appt_summary, doctorName,
                DateUtils.getFormattedDateTimeStringWithoutTimezone(appointmentDate)));
        errorTextView = findViewById(R.id.error_text_view);
        RecyclerView reasons = findViewById(R.id.cancellation_reasons_recycler_view);
        reasons.setLayoutManager(new LinearLayoutManager(this));
        reasons.setAdapter(reasonsAdapter);
        confirmButton = findViewById(R.id.cancel_appointment_button);
        // Enabled once a reason is chosen.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(v -> cancelAppointment());
        findViewById(R.id.go_back_button).setOnClickListener(v -> finish());
        // Errors on the selection stream go to a separate CancelAppointmentErrorConsumer. This
        // subscription is held in disposables next to the fetch.
        disposables.add(reasonsAdapter.getReasonSelected()
                .subscribe(new MultiEventConsumer(this, 1), new CancelAppointmentErrorConsumer()));
        showLoader();
        disposables.add(appointmentsManager.fetchCancellationReasons()
                .subscribeWith(new ResultWrapper<List<DcaCancellationReason>>(this) {
                    @Override
                    public void onResult(@NonNull List<DcaCancellationReason> result) {
                        // Replaces the adapter's whole list with the reasons the server returned.
                        reasonsAdapter.setAllItems(result);
                    }
                }));
    }

    private void cancelAppointment() {
        // Returns early if a click somehow arrives before any reason is chosen, even though the
        // button starts disabled.
        if (selectedReason == null) {
            return;
        }
        // Hides any error left from an earlier refused attempt before sending again.
        errorTextView.setVisibility(View.GONE);
        // Text that is empty or only whitespace is sent as null. For example, "  " trims to "" and
        // becomes null, while " late " is sent as "late".
        String other = ((EditText) findViewById(R.id.other_reason_edit_text)).getText().toString().trim();
        showLoader();
        // The cancel call completes without a value, so toSingleDefault(true) turns that
        // completion into a Boolean that ResultWrapper can deliver. onResult ignores the value.
        disposables.add(appointmentsManager.cancelAppointment(new DcaCancelAppointment(
                        appointmentDetails.getAppointmentId(), selectedReason.getId(), other.isEmpty() ? null : other))
                .toSingleDefault(true)
                .subscribeWith(new ResultWrapper<Boolean>(this) {
                    @Override
                    public void onResult(@NonNull Boolean cancelled) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }));
    }

    /**
     * The server's reason for refusing the cancellation is shown above the button.
     */
    @Override
    public void onServerError(String errorMessage) {
        // Dismisses the loader shown for whichever request failed.
        dismissLoader();
        // This fallback text is kept when the body is not JSON, is null, or has no "message" key.
        // For example, {"message":"Too late"} shows "Too late". Plain text such as "oops" logs a
        // JSONException and shows the general message.
        String message = getString(R.string.general_server_error_message);
        try {
            message = new JSONObject(errorMessage).optString("message", message);
        } catch (JSONException | NullPointerException e) {
            Timber.e(e);
        }
        errorTextView.setText(message);
        errorTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Records the reason and enables the confirm button. A second pick replaces the first.
     */
    public static void onCancellationReasonSelected(CancelAppointmentActivity activity, DcaCancellationReason reason) {
        activity.selectedReason = reason;
        activity.confirmButton.setEnabled(true);
    }

    /**
     * Hands the url to NavigationManager to open outside the app.
     */
    public static void onLinkClicked(CancelAppointmentActivity activity, String url) {
        NavigationManager.openUrlLinkExternally(activity, url);
    }

    /**
     * Only logs the error and leaves the screen as it is.
     */
    public static void handleError(Throwable error) {
        Timber.e(error);
    }
}
