package com.syrolio.adapters;

import android.view.ViewGroup;
import android.widget.TextView;
import com.syrolio.views.ViewWrapper;
import androidx.annotation.NonNull;
import android.view.View;

/**
 * Pharmacies to choose from.
 */
public class PharmaciesRecyclerAdapter extends RecyclerViewAdapterBase<Object, TextView> {

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        return new TextView(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<TextView> holder, int position) {
        holder.getView().setText(String.valueOf(items.get(position)));
    }

    int selectedPosition = -1;

    public static void onPharmacyClicked(PharmaciesRecyclerAdapter adapter, int position, View view) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
