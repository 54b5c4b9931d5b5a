/*
 * Shows the details of one appointment, driven by a DiagnosticDetailsViewModel. onCreate reads the
 * appointment id and type from the intent, binds four text views to the view model's LiveData and
 * observes event wrappers for the info item list, loading state and errors. It then calls start
 * with the id and type. showItems rebuilds the row of InfoItemViews whenever a list event yields
 * content.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.helpers.facades.ViewModelProviderHelper;
import com.syrolio.models.InfoItemModel;
import com.syrolio.viewmodels.appointment.DiagnosticDetailsViewModel;
import com.syrolio.views.InfoItemView;

import java.util.List;

import javax.inject.Inject;

/**
 * Details of a hospital or specialist appointment found in the appointments list.
 */
@SuppressLint("Registered")
public class AppointmentDetailsActivity extends BaseActivity {

    @Inject
    ViewModelProviderHelper viewModelProviderHelper;

    String appointmentId;
    int appointmentType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appointmentId = getIntent().getStringExtra("apptId");
        // Without the extras the type defaults to 0 and the id is null.
        appointmentType = getIntent().getIntExtra("appointmentType", 0);
        setContentView(R.layout.activity_appointment_details);
        findViewById(R.id.close_btn).setOnClickListener(v -> finish());

        DiagnosticDetailsViewModel viewModel = viewModelProviderHelper.get(this, viewModelFactory, DiagnosticDetailsViewModel.class);
        TextView patientName = findViewById(R.id.patient_name_text_view);
        TextView date = findViewById(R.id.appt_date_text_view);
        TextView info = findViewById(R.id.appointment_info_text_view);
        TextView reschedule = findViewById(R.id.reschedule_info_text_view);
        viewModel.getPatientName().observe(this, patientName::setText);
        viewModel.getAppointmentDate().observe(this, date::setText);
        viewModel.getAppointmentInfoText().observe(this, info::setText);
        viewModel.getRescheduleInfoText().observe(this, reschedule::setText);
        // A null content means nothing new to show, so the list is left as it is.
        viewModel.getInfoItemList().observe(this, event -> {
            List<InfoItemModel> items = event.getContentIfNotHandled();
            if (items != null) {
                showItems(items);
            }
        });
        // Only a non-null value changes the loader: true shows it, false dismisses it, and null
        // leaves it as it is.
        viewModel.isLoading().observe(this, event -> {
            Boolean loading = event.getContentIfNotHandled();
            if (Boolean.TRUE.equals(loading)) {
                showLoader();
            } else if (loading != null) {
                dismissLoader();
            }
        });
        viewModel.isError().observe(this, event -> {
            if (Boolean.TRUE.equals(event.getContentIfNotHandled())) {
                showGeneralServerError();
            }
        });
        viewModel.start(appointmentId, appointmentType);
    }

    private void showItems(List<InfoItemModel> items) {
        LinearLayout list = findViewById(R.id.info_items_layout);
        // Old rows are removed first, so a second delivery replaces the items instead of
        // appending; e.g. three items followed by two leaves two rows.
        list.removeAllViews();
        for (InfoItemModel item : items) {
            InfoItemView view = new InfoItemView(this);
            view.setViewData(item);
            list.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // The layout is made visible only after its rows are added.
        list.setVisibility(View.VISIBLE);
    }
}
