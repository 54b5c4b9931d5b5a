/*
 * Hosts the reschedule flow for an existing appointment: it reads the appointment from the launch
 * extras, primes the booking view model and opens the reschedule fragment, whose selection
 * callback sends the reschedule request. The extras bundle is kept as a field, given extra keys
 * for the fragment, and read again for the appointment when the request is built. A successful
 * reply sets RESULT_OK, broadcasts a toast message, closes every screen but the main one and
 * finishes. Back and close both go through an exit confirmation dialog instead of leaving
 * directly.
 */
package com.syrolio.activities.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.dialogs.DcaExitBookingDialog;
import com.syrolio.features.booking.BookAppointmentViewModel;
import com.syrolio.features.booking.data.BookAppointmentData;
import com.syrolio.features.booking.data.RescheduleInformation;
import com.syrolio.helpers.facades.ViewModelProviderHelper;
import com.syrolio.managers.AppointmentsManager;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.ToastManager;
import com.syrolio.util.GetSerializableUtilKt;
import com.syrolio.util.UIUtils;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaBookingResponse;
import com.syrolio.webservice.listeners.RequestListener;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * loaderManager, localBroadcastManager, viewModelFactory and hideKeyboard come from BaseActivity.
 */
public class RescheduleAppointmentActivity extends BaseActivity {
    @Inject
    AppointmentsManager appointmentsManager;

    @Inject
    protected ViewModelProviderHelper viewModelProviderHelper;

    private BookAppointmentViewModel bookAppointmentViewModel;

    /**
     * Latest exit dialog; showExitOverlay replaces it on each call, and it is checked before being
     * dismissed.
     */
    private DcaExitBookingDialog exitDialog;

    /**
     * Launch extras, or null when the intent has none; the fragment receives this same object, so
     * keys added here reach it.
     */
    private Bundle bundle;

    private ViewGroup viewGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtained before setupViews runs, because openRescheduleAppointmentFragment primes it
        // there.
        bookAppointmentViewModel = viewModelProviderHelper.get(this, viewModelFactory, BookAppointmentViewModel.class);

        setContentView(R.layout.activity_reschedule_appointment);

        UIUtils.setTransparentStatusBar(this);

        // Adds the label for the fragment's confirm button under "buttonText"; this is skipped
        // when there are no extras.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.putString("buttonText", getResources().getString(R.string.reschedule_appointments_button_text));
        }

        setupViews();
    }

    private void hideKeyboardOnHeaderClick(View view) {
        hideKeyboard();
    }

    /**
     * Back never leaves directly; the user must confirm through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        showExitOverlay();
    }

    private void onCloseButtonPressed(View view) {
        showExitOverlay();
    }

    private void dismissExitDialogAndFinish(View view) {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        finish();
    }

    /**
     * Primes the view model with the appointment's triage answers and preselects the fragment tab
     * by the enum ordinal of its current type, e.g. a type at ordinal 1 opens the second tab. The
     * callback ignores its first argument, and Unit.INSTANCE satisfies the Kotlin function type.
     */
    public void openRescheduleAppointmentFragment() {
        DcaAppointment dcaAppointment = GetSerializableUtilKt.getSerializableFromIntentOrBundle(bundle, getIntent(), "appt", DcaAppointment.class);

        if (dcaAppointment != null) {
            bookAppointmentViewModel.setTriageAnswersId(dcaAppointment.getTriageQuestionsAnswersId());
            bundle.putInt("preselectedTabIndex", dcaAppointment.getCurrentType().ordinal());
        }

        NavigationManager.openRescheduleApptFragment(this, bundle, (appointmentType, type) -> {
            rescheduleAppointment(type);
            return Unit.INSTANCE;
        });
    }

    /**
     * Shows the loader, which both listener paths hide again.
     */
    private void rescheduleAppointment(BookAppointmentData.AppointmentTypeData data) {
        loaderManager.showLoader(this);

        DcaAppointment dcaAppointment = GetSerializableUtilKt.getSerializableFromIntentOrBundle(bundle, getIntent(), "appt", DcaAppointment.class);

        // Without an appointment, the request carries null reschedule information.
        RescheduleInformation rescheduleInformation = dcaAppointment != null ? bookAppointmentViewModel.getRescheduleData(dcaAppointment.getId(), data.getType(), data) : null;

        appointmentsManager.rescheduleAppointment(new RequestListener<DcaBookingResponse>() {
            @Override
            public void onResponse(DcaBookingResponse itemResponse) {
                loaderManager.hideLoader();

                if (itemResponse != null && itemResponse.isSuccess()) {
                    setResult(Activity.RESULT_OK);

                    // Listeners of this action show the toast message carried under
                    // "toastMessage".
                    localBroadcastManager.sendBroadcast(new Intent("com.syrolio.APPT_ACTION_MESSAGE_BROADCAST")
                            .putExtra("toastMessage", getResources().getString(R.string.reschedule_success_msg)));

                    NavigationManager.closeAllExceptMain(getApplicationContext());

                    finish();
                } else {
                    // A null reply, or one without success, goes to the view model rather than the
                    // generic toast.
                    bookAppointmentViewModel.handleRescheduleError(itemResponse);
                }
            }

            @Override
            public void onError(String errorMessage) {
                loaderManager.hideLoader();

                // Request failures that produce no reply only get the generic server error toast.
                ToastManager.showGeneralServerError(getApplicationContext());
            }
        }, rescheduleInformation);
    }

    private void setupHeaders() {
        viewGroup = findViewById(R.id.reschedule_appt_layout);
        viewGroup.setOnClickListener((view) -> {
            hideKeyboardOnHeaderClick(view);
        });
    }

    private void setupTitleHeader() {
        ImageButton btnCloseTitle = findViewById(R.id.close_btn);
        btnCloseTitle.setOnClickListener((view) -> {
            onCloseButtonPressed(view);
        });
    }

    private void setupViews() {
        setupHeaders();
        setupTitleHeader();
        openRescheduleAppointmentFragment();
    }

    /**
     * Builds a fresh dialog each time; its end button dismisses it and finishes the activity.
     */
    private void showExitOverlay() {
        exitDialog = new DcaExitBookingDialog(this);
        exitDialog.setTitleText(R.string.reschedule_appt_exit_overlay_title);
        exitDialog.setMessageText(R.string.reschedule_appt_exit_overlay_msg);
        exitDialog.setupEndButton((view) -> {
            dismissExitDialogAndFinish(view);
        });
        exitDialog.show();
    }
}
