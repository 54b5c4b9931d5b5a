package com.syrolio.adapters;

import android.view.ViewGroup;
import android.widget.TextView;
import com.syrolio.views.ViewWrapper;
import androidx.annotation.NonNull;
import android.view.View;

/**
 * Reasons to choose from when cancelling an appointment.
 */
public class CancellationReasonsRecyclerAdapter extends RecyclerViewAdapterBase<Object, TextView> {

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        return new TextView(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<TextView> holder, int position) {
        holder.getView().setText(String.valueOf(items.get(position)));
    }

    int selectedPosition = -1;

    public static void onReasonClicked(CancellationReasonsRecyclerAdapter adapter, int position, View view) {
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }
}
