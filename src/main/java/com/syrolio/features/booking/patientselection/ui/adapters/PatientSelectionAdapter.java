/*
 * The row list is built once in the constructor, and afterwards only the rows' states change; rows
 * are never added or removed. Each holder gets a tap callback when it is created, and that
 * callback sends the tapped position to select. select makes the tapped bookable patient SELECTED
 * and every other patient NOT_SELECTED, redraws all rows, then reports the patient.
 * getCurrentlySelectedItem reads the selection back by scanning for a SELECTED patient. The row
 * type comes from each item's own view type number, and the inflater factory picks the holder for
 * that number.
 */
package com.syrolio.features.booking.patientselection.ui.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syrolio.features.booking.patientselection.ui.model.PatientSelectionHeaderItem;
import com.syrolio.features.booking.patientselection.ui.model.PatientSelectionItem;
import com.syrolio.features.booking.patientselection.ui.model.PatientSelectionItemState;
import com.syrolio.features.booking.patientselection.ui.model.PatientSelectionManageAcountItem;
import com.syrolio.features.booking.patientselection.ui.model.PatientSelectionNoneSelectedItem;
import com.syrolio.features.booking.patientselection.ui.model.PatientSelectionUiBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The patient selection list: a header, the patients (or a "nobody to book for" row), the manage
 * account row for primary users and the "who can you book for" row. Tapping a bookable patient
 * selects it and reports it to onPatientSelected.
 */
public class PatientSelectionAdapter extends RecyclerView.Adapter<PatientSelectionViewHolder> {

    /**
     * Mixes fixed rows and patients. Patients are the PatientSelectionUiBinding entries, found
     * with instanceof wherever a state changes.
     */
    private final List<PatientSelectionItem> items = new ArrayList<>();
    private final PatientSelectionViewTypeInflaterFactory inflaterFactory;
    /**
     * Passed to the inflater factory for each view type, so primary users can get different
     * holders.
     */
    private final boolean isPrimaryUser;
    private final Function1<PatientSelectionUiBinding, Unit> onPatientSelected;

    public PatientSelectionAdapter(List<PatientSelectionUiBinding> patients,
                                   PatientSelectionViewTypeInflaterFactory inflaterFactory,
                                   boolean isPrimaryUser,
                                   Function1<PatientSelectionUiBinding, Unit> onPatientSelected) {
        this.inflaterFactory = inflaterFactory;
        this.isPrimaryUser = isPrimaryUser;
        this.onPatientSelected = onPatientSelected;
        // Example: two patients and a primary user give five rows: header, patient, patient,
        // manage account and who-can-you-book-for. No patients and a non-primary user give three
        // rows.
        items.add(PatientSelectionHeaderItem.INSTANCE);
        if (patients.isEmpty()) {
            items.add(PatientSelectionNoneSelectedItem.INSTANCE);
        } else {
            // The same patient objects are added, not copies, so the state changes made below
            // apply to the caller's objects too.
            items.addAll(patients);
        }
        if (isPrimaryUser) {
            items.add(PatientSelectionManageAcountItem.INSTANCE);
        }
        items.add(WhoCanYouBookForItem.INSTANCE);
    }

    @Nullable
    public PatientSelectionUiBinding getCurrentlySelectedItem() {
        // Returns the first SELECTED patient in row order, or null when none is selected. select
        // leaves at most one patient SELECTED.
        for (PatientSelectionItem item : items) {
            if (item instanceof PatientSelectionUiBinding && item.getItemState() == PatientSelectionItemState.SELECTED) {
                return (PatientSelectionUiBinding) item;
            }
        }
        return null;
    }

    /**
     * Marks every patient row as in error; the caller refreshes the rows.
     */
    public void errorSelectingPatients() {
        // Only patient rows change to ERROR; the fixed rows keep their state.
        for (PatientSelectionItem item : items) {
            if (item instanceof PatientSelectionUiBinding) {
                item.setItemState(PatientSelectionItemState.ERROR);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The number comes from the item's PatientSelectionViewType, so onCreateViewHolder
        // receives that same number as viewType.
        return items.get(position).getType().getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public PatientSelectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A holder is tied to a view type, not to a row, and gets reused across positions. The
        // callback therefore takes the position at tap time instead of capturing one here.
        PatientSelectionViewHolder holder = inflaterFactory.fromViewType(viewType, isPrimaryUser).inflate(parent);
        holder.setOnPatientTapped(position -> {
            select(position);
            return Unit.INSTANCE;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull PatientSelectionViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    private void select(int position) {
        // A holder that is no longer bound reports NO_POSITION, which is -1. Passing it to get
        // would throw, so the tap is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        PatientSelectionItem tapped = items.get(position);
        // A tap on a fixed row, or on a patient whose booking is not allowed, changes nothing and
        // is not reported.
        if (!(tapped instanceof PatientSelectionUiBinding) || !((PatientSelectionUiBinding) tapped).isBookingAllowed()) {
            return;
        }
        for (PatientSelectionItem item : items) {
            if (item instanceof PatientSelectionUiBinding) {
                // Rows are compared by reference, so the tapped object alone becomes SELECTED even
                // if another patient holds equal data.
                item.setItemState(item == tapped ? PatientSelectionItemState.SELECTED : PatientSelectionItemState.NOT_SELECTED);
            }
        }
        // The adapter does not track the previously selected row's position, so every row is
        // rebound to clear its old background.
        notifyDataSetChanged();
        onPatientSelected.invoke((PatientSelectionUiBinding) tapped);
    }

    /**
     * A single shared instance is added to every adapter. select and errorSelectingPatients touch
     * only patient rows, so its state stays NOT_SELECTED unless set elsewhere.
     */
    private static final class WhoCanYouBookForItem implements PatientSelectionItem {
        static final WhoCanYouBookForItem INSTANCE = new WhoCanYouBookForItem();
        private PatientSelectionItemState itemState = PatientSelectionItemState.NOT_SELECTED;

        @NonNull
        @Override
        public PatientSelectionViewType getType() {
            return PatientSelectionViewType.WHO_CAN_YOU_BOOK_FOR;
        }

        @NonNull
        @Override
        public PatientSelectionItemState getItemState() {
            return itemState;
        }

        @Override
        public void setItemState(@NonNull PatientSelectionItemState state) {
            itemState = state;
        }
    }
}
