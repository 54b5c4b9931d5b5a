/*
 * Binds a mixed list of section titles, empty-state messages and prescription rows for the
 * prescriptions tab, and turns taps into event objects on the clicks subject. setItems copies the
 * list and rebinds. getItemViewType splits the rows into prescriptions and plain text, which picks
 * the layout. onBindViewHolder fills a prescription row from its DcaPrescription, using
 * isCollectable, status and day for the collect button, the status line and the dates.
 */
package com.syrolio.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import com.syrolio.R;
import com.syrolio.models.prescription.Prescription;
import com.syrolio.models.prescription.PrescriptionEmptyItem;
import com.syrolio.models.prescription.PrescriptionSection;
import com.syrolio.webservice.entities.DcaPrescription;
import com.syrolio.webservice.entities.DcaPrescriptionStatus;
import com.syrolio.webservice.entities.RequestedPharmacy;
import io.reactivex.subjects.PublishSubject;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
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

    /**
     * Published when a prescription row that carries an appointment id is tapped.
     */
    public static class OnAppointmentPrescriptionClickedEvent {
        private final String appointmentId;

        public OnAppointmentPrescriptionClickedEvent(String appointmentId) {
            this.appointmentId = appointmentId;
        }

        public String getAppointmentId() {
            return appointmentId;
        }
    }

    /**
     * Published when a tapped prescription row has no appointment id but does have a quick
     * consultation id.
     */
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

    /**
     * Published by the collect button, carrying the prescription id.
     */
    public static class OnPrescriptionButtonClickedEvent {
        private final String prescriptionId;

        public OnPrescriptionButtonClickedEvent(String prescriptionId) {
            this.prescriptionId = prescriptionId;
        }

        public String getPrescriptionId() {
            return prescriptionId;
        }
    }

    /**
     * Anything that is not a Prescription gets TYPE_TEXT, so section titles and empty messages
     * share one layout.
     */
    private static final int TYPE_PRESCRIPTION = 0;
    private static final int TYPE_TEXT = 1;

    private List<PrescriptionListItem> items = new ArrayList<>();

    /** Taps on the rows, as the events above. */
    public final PublishSubject<Object> clicks = PublishSubject.create();

    /**
     * The list is copied, so later changes to the caller's list do not reach the adapter unseen;
     * null becomes an empty list.
     */
    public void setItems(List<PrescriptionListItem> newItems) {
        items = newItems == null ? new ArrayList<>() : new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof Prescription ? TYPE_PRESCRIPTION : TYPE_TEXT;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The section layout serves both text kinds, and binding casts its root view straight to
        // TextView.
        int layout = viewType == TYPE_PRESCRIPTION ? R.layout.item_prescription : R.layout.item_prescription_section;
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        PrescriptionListItem item = items.get(position);
        View view = holder.itemView;
        if (item instanceof PrescriptionSection) {
            ((TextView) view).setText(((PrescriptionSection) item).getSectionTitle());
            return;
        }
        if (item instanceof PrescriptionEmptyItem) {
            ((TextView) view).setText(((PrescriptionEmptyItem) item).getMessage());
            return;
        }
        // Any other PrescriptionListItem subtype gets a text layout but is left unbound, showing
        // whatever a recycled view last held.
        if (!(item instanceof Prescription)) {
            return;
        }
        Context context = view.getContext();
        Prescription row = (Prescription) item;
        DcaPrescription prescription = row.getPrescription();
        ((TextView) view.findViewById(R.id.prescription_name_text_view)).setText(prescription.getPrescriptionName());
        TextView patient = view.findViewById(R.id.prescription_patient_text_view);
        // With no dependant name the patient line is hidden, although the formatted text is still
        // set on it.
        patient.setVisibility(row.getDependantFullName() == null ? View.GONE : View.VISIBLE);
        patient.setText(context.getString(R.string.prescriptions_for_patient, row.getDependantFullName()));
        ((TextView) view.findViewById(R.id.prescription_dates_text_view)).setText(context.getString(R.string.prescriptions_dates,
                day(prescription.getIssuedDate()), day(prescription.getExpiryDate())));
        ((TextView) view.findViewById(R.id.prescription_status_text_view)).setText(status(context, prescription));
        View collect = view.findViewById(R.id.prescription_collect_button);
        // The button is shown only while isCollectable holds, but its listener is attached in
        // every case.
        collect.setVisibility(isCollectable(prescription) ? View.VISIBLE : View.GONE);
        collect.setOnClickListener(v -> clicks.onNext(new OnPrescriptionButtonClickedEvent(prescription.getPrescriptionId())));
        // The appointment id wins when both ids are set; when neither is set, the tap publishes
        // nothing.
        view.setOnClickListener(v -> {
            if (prescription.getAppointmentId() != null) {
                clicks.onNext(new OnAppointmentPrescriptionClickedEvent(prescription.getAppointmentId()));
            } else if (prescription.getQuickConsultationId() != null) {
                clicks.onNext(new OnQuickConsultPrescriptionClickedEvent(prescription.getQuickConsultationId()));
            }
        });
    }

    /** Pending and not expired: the patient may still choose collection or delivery. */
    public static boolean isCollectable(DcaPrescription prescription) {
        // Boolean.TRUE.equals counts a null expired flag as not expired, so a pending prescription
        // with an unknown expiry is still collectable.
        return prescription.getPrescriptionStatus() == DcaPrescriptionStatus.PRESCRIPTION_STATUS_PENDING
                && !Boolean.TRUE.equals(prescription.getExpired());
    }

    /**
     * Collectable gives pending. Fulfilled gives the pharmacy name, or the plain text when no
     * pharmacy is recorded. Every other case, including a pending prescription that has expired,
     * falls through to expired.
     */
    private static String status(Context context, DcaPrescription prescription) {
        if (isCollectable(prescription)) {
            return context.getString(R.string.prescriptions_status_pending);
        }
        if (prescription.getPrescriptionStatus() == DcaPrescriptionStatus.PRESCRIPTION_STATUS_FULFILLED) {
            RequestedPharmacy pharmacy = prescription.getRequestedPharmacy();
            return pharmacy == null ? context.getString(R.string.prescriptions_status_fulfilled_plain)
                    : context.getString(R.string.prescriptions_status_fulfilled, pharmacy.getName());
        }
        return context.getString(R.string.prescriptions_status_expired);
    }

    /** "2024-05-01T10:00:00Z" as "1 May 2024"; text that is no such date is shown as it is. */
    public static String day(String serverDate) {
        if (serverDate == null) {
            return "";
        }
        try {
            // DateFormat.parse(String) stops after the pattern and ignores trailing text such as
            // the "Z". The time is read as UTC. The output formatter uses the device's default
            // zone, so 2024-05-01T23:30:00 is shown as 2 May 2024 on a device one hour or more
            // ahead of UTC.
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.UK);
            in.setTimeZone(TimeZone.getTimeZone("UTC"));
            return new SimpleDateFormat("d MMM yyyy", Locale.UK).format(in.parse(serverDate));
        } catch (ParseException e) {
            return serverDate;
        }
    }

    /**
     * Marks the tapped view of the list as selected.
     */
    public static void onPrescriptionsViewClicked(Context context, View view) {
        view.setSelected(true);
    }

    /**
     * Holds a selected position, -1 for none, and a selected text. The static callbacks below each
     * write one of these onto the holder they are given.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        int selectedPosition = -1;
        String selectedText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public static void onConsultationClicked(ItemViewHolder holder, String label, DcaConsultationType type, View view) {
            // Only the label is stored; the consultation type and the view are not kept.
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
