/*
 * Shows appointment notes as plain text rows from the base adapter's items, with each note's title
 * on one line and its value on the next.
 */
package com.syrolio.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.views.ViewWrapper;
import com.syrolio.webservice.entities.DcaAppointmentNoteItem;

import javax.inject.Inject;

/**
 * Notes of a past appointment: each note's title over its text.
 */
public class AppointmentDetailsNotesRecyclerAdapter extends RecyclerViewAdapterBase<DcaAppointmentNoteItem, TextView> {

    @Inject
    public AppointmentDetailsNotesRecyclerAdapter() {
    }

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.colorPrimaryText));
        // Padding is given in raw pixels, not dp, so the gap between notes varies with screen
        // density.
        view.setPadding(0, 8, 0, 8);
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<TextView> holder, int position) {
        DcaAppointmentNoteItem note = items.get(position);
        // Built by string concatenation, so a null title or value appears as the text "null".
        holder.getView().setText(note.getTitle() + "\n" + note.getValue());
    }
}
