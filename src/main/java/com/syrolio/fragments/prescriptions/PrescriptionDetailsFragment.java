/*
 * Fills the fixed text views of a prescription details layout. onViewCreated reads the
 * prescription from the arguments or the activity intent and draws it with show. It then observes
 * the view model's prescription list and redraws with any loaded prescription whose id equals the
 * one passed in. Only after that does it start the view model with the prescription's appointment
 * id. show derives every text, including a status line chosen from the prescription's state, and
 * the text helper sets one view by id.
 */
package com.syrolio.fragments.prescriptions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import com.syrolio.R;
import com.syrolio.adapters.PrescriptionsListAdapter;
import com.syrolio.base.BaseFragment;
import com.syrolio.util.GetSerializableUtilKt;
import com.syrolio.viewmodels.prescriptions.PrescriptionDetailsViewModel;
import com.syrolio.webservice.entities.DcaMedication;
import com.syrolio.webservice.entities.DcaPrescription;
import com.syrolio.webservice.entities.DcaPrescriptionStatus;
import java.util.List;
import javax.inject.Inject;

/**
 * Details of one prescription (argument "prescription"): its medicines, dates and where it went.
 * What the arguments hold is shown at once, then replaced by the backend's current copy.
 */
public class PrescriptionDetailsFragment extends BaseFragment {

    @Inject
    ViewModelProvider.Factory factory;

    private PrescriptionDetailsViewModel viewModel;

    @Override
    public void setupViewModel() {
        viewModel = factory.create(PrescriptionDetailsViewModel.class);
        baseViewModel = viewModel;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_prescription_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DcaPrescription prescription = GetSerializableUtilKt.getSerializableFromIntentOrBundle(
                getArguments(), requireActivity().getIntent(), "prescription", DcaPrescription.class);
        // Without a prescription the method returns before observing or starting the view model,
        // so the layout keeps its inflated text.
        if (prescription == null) {
            return;
        }
        show(prescription);
        viewModel.prescriptionsLiveData.observe(getViewLifecycleOwner(), loaded -> {
            // Each loaded list is scanned in full, so when several entries share the id, the last
            // one drawn stays on screen.
            for (DcaPrescription current : loaded) {
                if (current.getPrescriptionId().equals(prescription.getPrescriptionId())) {
                    show(current);
                }
            }
        });
        viewModel.start(prescription.getAppointmentId());
    }

    private void show(DcaPrescription prescription) {
        View view = requireView();
        text(view, R.id.prescription_details_name_text_view, prescription.getPrescriptionName());
        text(view, R.id.prescription_details_patient_text_view, prescription.getPatientFullName() == null ? ""
                : getString(R.string.prescriptions_for_patient, prescription.getPatientFullName()));
        text(view, R.id.prescription_details_dates_text_view, getString(R.string.prescriptions_dates,
                PrescriptionsListAdapter.day(prescription.getIssuedDate()), PrescriptionsListAdapter.day(prescription.getExpiryDate())));
        // The status takes one of three forms. A collectable prescription shows pending. Otherwise
        // a fulfilled one shows the requested pharmacy's name, or the plain fulfilled text when
        // there is no pharmacy. Any other state shows expired.
        String status;
        if (PrescriptionsListAdapter.isCollectable(prescription)) {
            status = getString(R.string.prescriptions_status_pending);
        } else if (prescription.getPrescriptionStatus() == DcaPrescriptionStatus.PRESCRIPTION_STATUS_FULFILLED) {
            status = prescription.getRequestedPharmacy() == null ? getString(R.string.prescriptions_status_fulfilled_plain)
                    : getString(R.string.prescriptions_status_fulfilled, prescription.getRequestedPharmacy().getName());
        } else {
            status = getString(R.string.prescriptions_status_expired);
        }
        text(view, R.id.prescription_details_status_text_view, status);
        // Each medicine becomes one formatted line ending in a newline. trim drops the last
        // newline, so two medicines give "line1\nline2\n" and show as "line1\nline2". A null list
        // leaves the text empty.
        StringBuilder medications = new StringBuilder();
        List<DcaMedication> list = prescription.getPrescriptionMedications();
        if (list != null) {
            for (DcaMedication medication : list) {
                medications.append(getString(R.string.prescriptions_medication, medication.getName(),
                        medication.getDosage(), medication.getQuantity())).append('\n');
            }
        }
        text(view, R.id.prescription_details_medications_text_view, medications.toString().trim());
    }

    /**
     * Each id must name a TextView in the inflated layout, or the cast fails.
     */
    private static void text(View root, int id, CharSequence value) {
        ((TextView) root.findViewById(id)).setText(value);
    }
}
