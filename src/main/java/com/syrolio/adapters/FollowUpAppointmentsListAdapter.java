/*
 * Adapts a list of appointment actions to the platform's two-line list row, with the doctor name
 * on top and the original start time below. Bold text and the activated state mark each selected
 * item. A null list becomes an empty one. Otherwise the list passed in is the one kept, so changes
 * to its items' selection show on the next redraw.
 */
package com.syrolio.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrolio.models.appointment.AppointmentAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Appointments that a follow-up can be booked for: doctor name above the original start time.
 * The selected row is shown in bold.
 */
public class FollowUpAppointmentsListAdapter extends BaseAdapter {

    private final Context context;
    private final List<AppointmentAction> appointmentItems;

    public FollowUpAppointmentsListAdapter(Context context, List<AppointmentAction> appointmentItems) {
        this.context = context;
        this.appointmentItems = appointmentItems == null ? new ArrayList<>() : appointmentItems;
    }

    @Override
    public int getCount() {
        return appointmentItems.size();
    }

    @Override
    public Object getItem(int position) {
        return appointmentItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Both texts and their style are set on every call, so
        // nothing from the row's previous item remains.
        View row = convertView != null
                ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        AppointmentAction item = appointmentItems.get(position);
        int style = item.isSelected() ? Typeface.BOLD : Typeface.NORMAL;
        TextView doctor = row.findViewById(android.R.id.text1);
        doctor.setText(item.getDoctorName());
        doctor.setTypeface(null, style);
        TextView startTime = row.findViewById(android.R.id.text2);
        startTime.setText(item.getOriginalStartTime());
        startTime.setTypeface(null, style);
        row.setActivated(item.isSelected());
        return row;
    }
}
