package com.syrolio.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.listeners.PrescriptionListItem;
import com.syrolio.webservice.entities.DcaConsultationType;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the prescriptions tab. Taps are reported as the events below.
 */
public class PrescriptionsListAdapter extends RecyclerView.Adapter<PrescriptionsListAdapter.ItemViewHolder> {

    public static class OnAppointmentPrescriptionClickedEvent {
        private final String appointmentId;

        public OnAppointmentPrescriptionClickedEvent(String appointmentId) {
            this.appointmentId = appointmentId;
        }

        public String getAppointmentId() {
            return appointmentId;
        }
    }

    public static class OnQuickConsultPrescriptionClickedEvent {
        private final String quickConsultId;

        public OnQuickConsultPrescriptionClickedEvent(String quickConsultId) {
            this.quickConsultId = quickConsultId;
        }

        public String getQuickConsultId() {
            return quickConsultId;
        }
    }

    public static class OnPrescriptionDownloadPdfClickedEvent {
        private final String appointmentId;

        public OnPrescriptionDownloadPdfClickedEvent(String appointmentId) {
            this.appointmentId = appointmentId;
        }

        public String getAppointmentId() {
            return appointmentId;
        }
    }

    public static class OnPrescriptionButtonClickedEvent {
        private final String prescriptionId;

        public OnPrescriptionButtonClickedEvent(String prescriptionId) {
            this.prescriptionId = prescriptionId;
        }

        public String getPrescriptionId() {
            return prescriptionId;
        }
    }

    private List<PrescriptionListItem> items = new ArrayList<>();

    public void setItems(List<PrescriptionListItem> newItems) {
        items = newItems == null ? new ArrayList<>() : new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(items.get(position)));
    }

    /**
     * Marks the tapped view of the list as selected.
     */
    public static void onPrescriptionsViewClicked(Context context, View view) {
        view.setSelected(true);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        int selectedPosition = -1;
        String selectedText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public static void onConsultationClicked(ItemViewHolder holder, String label, DcaConsultationType type, View view) {
            holder.selectedText = label;
        }

        public static void onPositionClicked(ItemViewHolder holder, int position, View view) {
            holder.selectedPosition = position;
        }

        public static void onPrimaryTextClicked(ItemViewHolder holder, String text, View view) {
            holder.selectedText = text;
        }

        public static void onSecondaryTextClicked(ItemViewHolder holder, String text, View view) {
            holder.selectedText = text;
        }
    }
}
