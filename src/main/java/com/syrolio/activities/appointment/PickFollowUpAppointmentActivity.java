/*
 * Lets the user pick one follow-up appointment from a list and returns its index to the caller.
 * The list comes from the followUpAppointment extra or, when that extra is absent, from a server
 * request for patientId. Each appointment is wrapped in a selectable item, and only one item is
 * selected at a time. Done returns the index with RESULT_OK, while Cancel finishes without setting
 * a result.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.syrolio.R;
import com.syrolio.adapters.FollowUpAppointmentsListAdapter;
import com.syrolio.base.BaseActivity;
import com.syrolio.helpers.Guard;
import com.syrolio.managers.AppointmentsManagerContract;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.ToastManager;
import com.syrolio.models.appointment.AppointmentAction;
import com.syrolio.models.appointment.AppointmentFollowUpActionItem;
import com.syrolio.views.DcaLargeDarkLoaderView;
import com.syrolio.webservice.entities.DcaAppointmentsForFollowUp;
import com.syrolio.webservice.entities.DcaFollowUpAppointment;
import com.syrolio.webservice.listeners.RequestListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

/**
 * AndroidAnnotations binds the layout, the ViewById views and the Extra fields, and applies the
 * full-screen and no-title settings, before initViews runs.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_pick_follow_up_appointment)
@Fullscreen
@WindowFeature(Window.FEATURE_NO_TITLE)
public class PickFollowUpAppointmentActivity extends BaseActivity {

    public static final String TAG = "PickFlwUpApptActivity";

    @Inject
    AppointmentsManagerContract appointmentsManager;

    @ViewById(R.id.cancel_button)
    Button cancelButton;

    @ViewById(R.id.loader_layout)
    FrameLayout loaderLayout;

    @ViewById(R.id.done_button)
    Button doneButton;

    @ViewById(R.id.loader)
    DcaLargeDarkLoaderView loader = null;

    /**
     * Null when the caller passed no list, which makes setAppointmentsData call fetchAppointments.
     * A successful response replaces it with the server's eligible list.
     */
    @Extra("followUpAppointment")
    ArrayList<DcaFollowUpAppointment> followUpAppointments;

    /**
     * Holds the caller's starting selection and is the value onDone returns. Once items are shown
     * it must be a valid list index, because it is passed straight to get().
     */
    @Extra("followUpAppointmentIndex")
    int selectedPosition;

    @ViewById(R.id.follow_up_appointments_list_view)
    ListView followUpAppointmentsListView;

    @Extra("patientId")
    String patientId;

    /**
     * Holds one item per appointment in the same order, so list positions match
     * followUpAppointments indices.
     */
    private List<AppointmentAction> appointmentViewItems;

    private FollowUpAppointmentsListAdapter followUpAppointmentsListAdapter;

    @AfterViews
    public void initViews() {
        setupHeaders();
        setAppointmentsData();
    }

    private void setAppointmentsData() {
        if (followUpAppointments != null) {
            initializeFollowUpAppointmentViewItems();
            addItemsToFollowUpAppointmentList();
        } else {
            fetchAppointments();
        }
    }

    private void fetchAppointments() {
        loaderManager.showLoader(this);
        appointmentsManager.getFollowUpAppointments(patientId, new RequestListener<DcaAppointmentsForFollowUp>() {
            @Override
            public void onError(String error) {
                // The error path takes the loader down with hideLoader and shows a general server
                // error toast.
                loaderManager.hideLoader();
                ToastManager.showGeneralServerError(PickFollowUpAppointmentActivity.this);
            }

            @Override
            public void onResponse(DcaAppointmentsForFollowUp response) {
                // A null response, or one with no eligible appointments, leaves the list empty,
                // but the loader is still dismissed.
                if (response != null && response.getHasEligibleFollowUpAppointments()) {
                    followUpAppointments = new ArrayList<>(response.getEligibleFollowUpAppointments());
                    initializeFollowUpAppointmentViewItems();
                    addItemsToFollowUpAppointmentList();
                }
                loaderManager.dismissLoader();
            }
        });
    }

    private void initializeFollowUpAppointmentViewItems() {
        // A null or empty list leaves appointmentViewItems null, so
        // addItemsToFollowUpAppointmentList then does nothing.
        if (Guard.notNullOrEmpty(followUpAppointments)) {
            appointmentViewItems = new ArrayList<>();
            for (DcaFollowUpAppointment followUpAppointment : followUpAppointments) {
                AppointmentAction appointmentItem = new AppointmentFollowUpActionItem(followUpAppointment);
                appointmentItem.setSelected(false);
                appointmentViewItems.add(appointmentItem);
            }
        }
    }

    private void addItemsToFollowUpAppointmentList() {
        if (Guard.notNullOrEmpty(appointmentViewItems)) {

            followUpAppointmentsListAdapter = new FollowUpAppointmentsListAdapter(this, appointmentViewItems);
            followUpAppointmentsListView.setAdapter(followUpAppointmentsListAdapter);

            followUpAppointmentsListView.setOnItemClickListener((parent, view, position, id) -> onFollowUpItemSelected(parent, view, position, id));

            // Applies the starting selection and scrolls to it. For example, with four items and
            // index 2, item 2 becomes selected, Done becomes visible and the list scrolls to item
            // 2.
            selectItemAtPosition(selectedPosition);

            followUpAppointmentsListView.setSelection(selectedPosition);

        }
    }

    void onFollowUpItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectItemAtPosition(position);
    }

    /**
     * Select item at given position of List view and deselect previously selected
     */
    private void selectItemAtPosition(int position) {
        // A value of -1 means nothing is selected yet. Otherwise the old item is cleared so only
        // one stays selected.
        if (selectedPosition != -1) {
            appointmentViewItems.get(selectedPosition).setSelected(false);
        }
        selectedPosition = position;
        appointmentViewItems.get(position).setSelected(true);
        doneButton.setVisibility(View.VISIBLE);
        // Makes the adapter redraw the rows with their new selected state.
        followUpAppointmentsListAdapter.notifyDataSetChanged();
    }

    private void onCancel(View view) {
        finish();
    }

    private void onDone(View view) {
        Intent intent = new Intent();
        // Uses the same key as the incoming extra, so the caller reads an index into the list it
        // passed in, or into the server list's order.
        intent.putExtra("followUpAppointmentIndex", selectedPosition);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setupHeaders() {
        FontManager.setFontStyleByResId(cancelButton, R.string.font_text_highlighted);
        cancelButton.setOnClickListener(view -> onCancel(view));

        FontManager.setFontStyleByResId(doneButton, R.string.font_text_highlighted);
        doneButton.setOnClickListener(view -> onDone(view));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appointmentsManager.onActivityDestroy();
    }

}
