/*
 * Binds ready-made appointment row models straight to generated row views. Each model sets whether
 * the join button shows and whether the row is disabled; no click handlers are attached here.
 */
package com.syrolio.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.syrolio.models.appointment.AppointmentItem;
import com.syrolio.views.ViewWrapper;
import com.syrolio.views.appointment.list.AppointmentItemView;
import com.syrolio.views.appointment.list.AppointmentItemView_;

import javax.inject.Inject;

/**
 * Rows built from ready-made appointment row models.
 */
public class AppointmentsRecyclerViewAdapter extends RecyclerViewAdapterBase<AppointmentItem, AppointmentItemView> {

    @Inject
    public AppointmentsRecyclerViewAdapter() {
    }

    public static boolean matchesAppointmentItem(String appointmentId, AppointmentItem item) {
        // An item with no appointment never matches, and the id comparison itself is left to the
        // model's idEquals.
        return item != null && item.getAppointment() != null && item.idEquals(appointmentId);
    }

    @Override
    protected AppointmentItemView onCreateItemView(ViewGroup parent, int viewType) {
        return AppointmentItemView_.build(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<AppointmentItemView> holder, int position) {
        AppointmentItem item = items.get(position);
        AppointmentItemView itemView = holder.getView();
        itemView.bindData(item);
        itemView.showJoinAppointmentButton(item.shouldShowJoinButton());
        if (!item.shouldEnableItemClick()) {
            itemView.disableItemView();
        }
    }
}
