/*
 * Lists pharmacies as padded full-width text rows and highlights the one the user last tapped.
 * Each row's click listener is built with this adapter, the row position and kind 2.
 * onPharmacyClicked stores the tapped position, rebinds every row so only that row turns pale
 * yellow, and then publishes the pharmacy on selections. Items must be DcaPharmacy objects,
 * because binding and the click callback both cast them.
 */
package com.syrolio.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import com.syrolio.R;
import com.syrolio.views.ViewWrapper;
import com.syrolio.webservice.entities.DcaPharmacy;
import io.reactivex.subjects.PublishSubject;

/**
 * Pharmacies to choose from, nearest first. A tap selects the row and publishes its pharmacy.
 */
public class PharmaciesRecyclerAdapter extends RecyclerViewAdapterBase<Object, TextView> {

    /** The pharmacy of each tapped row. */
    public final PublishSubject<DcaPharmacy> selections = PublishSubject.create();

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Converts 12dp to pixels for the current screen, for example 12 × 2.0 = 24 px; the int
        // cast drops any fraction, so a density of 1.125 gives 13 px rather than 13.5.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<TextView> holder, int position) {
        TextView view = holder.getView();
        Context context = view.getContext();
        // The base list holds Object, so any other item type fails here with a ClassCastException.
        DcaPharmacy pharmacy = (DcaPharmacy) items.get(position);
        StringBuilder text = new StringBuilder(context.getString(R.string.pharmacy_list_row, pharmacy.getTradingName(),
                pharmacy.getAddress(), pharmacy.getTown(), pharmacy.getPostcode(), pharmacy.getDistance()));
        // The extra lines are appended in a fixed order: the closest note comes first, then the
        // fax-only note for pharmacies without electronic prescriptions.
        if (pharmacy.isClosestToUser()) {
            text.append('\n').append(context.getString(R.string.pharmacy_list_closest));
        }
        if (!pharmacy.acceptsElectronicPrescriptions()) {
            text.append('\n').append(context.getString(R.string.pharmacy_list_fax_only));
        }
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(context, R.color.colorLightBlack));
        // Both colours are set on every bind because rows are recycled; otherwise a reused row
        // would keep the yellow of an earlier selection.
        view.setBackgroundColor(ContextCompat.getColor(context,
                position == selectedPosition ? R.color.colorPaleYellow : android.R.color.white));
        view.setOnClickListener(new PositionClickListener(this, position, 2));
    }

    /**
     * -1 means no row is selected. It is compared against each bound position.
     */
    int selectedPosition = -1;

    public static void onPharmacyClicked(PharmaciesRecyclerAdapter adapter, int position, View view) {
        // The position is stored before notifyDataSetChanged so that the rebind already sees the
        // new selection; then the tapped item is emitted.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        adapter.selections.onNext((DcaPharmacy) adapter.items.get(position));
    }
}
