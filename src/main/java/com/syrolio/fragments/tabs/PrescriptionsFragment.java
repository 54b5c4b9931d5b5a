package com.syrolio.fragments.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.syrolio.R;
import com.syrolio.base.BaseFragment;
import android.widget.AdapterView;
import com.syrolio.adapters.PrescriptionsListAdapter;
import com.syrolio.analytics.iterate.model.IterateEvent;
import com.syrolio.managers.NavigationManager;
import com.syrolio.util.Event;
import kotlin.Unit;

/**
 * Prescriptions tab.
 */
public class PrescriptionsFragment extends BaseFragment {

    /**
     * This screen has no view model of its own.
     */
    @Override
    public void setupViewModel() {
    }


    public static void handleAppointmentPrescriptionClicked(PrescriptionsFragment fragment, PrescriptionsListAdapter.OnAppointmentPrescriptionClickedEvent event) {
        NavigationManager.openAppointmentDetailsPastActivity(fragment.requireContext(), event.getAppointmentId());
    }

    public static void handleQuickConsultPrescriptionClicked(PrescriptionsFragment fragment, PrescriptionsListAdapter.OnQuickConsultPrescriptionClickedEvent event) {
        NavigationManager.openQuickConsultActivity(fragment.requireActivity());
    }

    public static void handleQuickConsultPrescriptionOpened(PrescriptionsFragment fragment, PrescriptionsListAdapter.OnQuickConsultPrescriptionClickedEvent event) {
        NavigationManager.openQuickConsultActivity(fragment.requireActivity());
    }

    public static void handlePrescriptionDownloadPdfClicked(PrescriptionsFragment fragment, PrescriptionsListAdapter.OnPrescriptionDownloadPdfClickedEvent event) {
        NavigationManager.openAppointmentDetailsPastActivity(fragment.requireContext(), event.getAppointmentId());
    }

    public static void handlePrescriptionButtonClicked(PrescriptionsFragment fragment, PrescriptionsListAdapter.OnPrescriptionButtonClickedEvent event) {
        NavigationManager.openPrescriptionDeliveryHomeActivity(fragment.requireContext(), new Bundle());
    }

    public static void handleIterateEvent(PrescriptionsFragment fragment, IterateEvent event) {
        // The survey SDK prompt is shown by the screen that raised the event.
    }

    public static void observePrescriptionsUpdate(PrescriptionsFragment fragment, Unit update) {
        // The list is rebuilt when the fragment's adapter is given the new items.
    }

    public static void observePrescriptionEvent(PrescriptionsFragment fragment, Event<?> event) {
        event.getContentIfNotHandled();
    }

    public static void handlePrescriptionItemClick(AdapterView<?> parent, View view, int position, long id) {
        view.setSelected(true);
    }
}
