/*
 * Shows health concerns as checkable text rows and keeps the ticks as a set of row positions
 * rather than on the items. A tap toggles its position in the set and rebinds only that row, which
 * reads its checked state back from the set.
 */
package com.syrolio.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import com.syrolio.activities.appointment.MultiTargetClickListener;
import com.syrolio.models.health_review.HealthConcernItem;
import com.syrolio.views.ViewWrapper;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Health concerns the patient can tick for a health review. A tap toggles the concern of that row.
 */
public class HealthConcernsAdapter extends RecyclerViewAdapterBase<HealthConcernItem, CheckedTextView> {

    /**
     * Holds positions, not items, so ticks stay with row numbers if the items are replaced or
     * reordered.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();

    @Inject
    public HealthConcernsAdapter() {
    }

    public static void onHealthConcernClick(HealthConcernsAdapter adapter, int index, HealthConcernItem item, View view) {
        // remove returns false when the position was not ticked, and the position is then added,
        // so one call toggles.
        if (!adapter.selectedPositions.remove(index)) {
            adapter.selectedPositions.add(index);
        }
        adapter.notifyItemChanged(index);
    }

    @Override
    protected CheckedTextView onCreateItemView(ViewGroup parent, int viewType) {
        return new CheckedTextView(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<CheckedTextView> holder, int position) {
        HealthConcernItem item = items.get(position);
        CheckedTextView row = holder.getView();
        // The row text is the item's string form; a null item shows "null".
        row.setText(String.valueOf(item));
        row.setChecked(selectedPositions.contains(position));
        // The listener is given this adapter, the row's position and its item.
        row.setOnClickListener(new MultiTargetClickListener(this, position, item));
    }
}
