package com.syrolio.adapters;

import android.view.ViewGroup;
import android.widget.TextView;
import com.syrolio.views.ViewWrapper;
import androidx.annotation.NonNull;
import android.view.View;
import javax.inject.Inject;

/**
 * Notes of a past appointment.
 */
public class AppointmentDetailsNotesRecyclerAdapter extends RecyclerViewAdapterBase<Object, TextView> {

    @Inject
    public AppointmentDetailsNotesRecyclerAdapter() {
    }

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        return new TextView(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<TextView> holder, int position) {
        holder.getView().setText(String.valueOf(items.get(position)));
    }
}
