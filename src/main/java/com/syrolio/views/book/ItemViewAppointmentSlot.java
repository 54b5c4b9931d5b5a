/*
 * Wraps one slot row whose toggle button is bound from the item layout. The list adapter calls
 * bind to set the time and selected state, and setOnSlotClickListener to route taps.
 */
package com.syrolio.views.book;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import com.syrolio.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One appointment slot row of the slots list: a toggle button showing the slot time.
 */
@EViewGroup(R.layout.item_appointment_slot)
public class ItemViewAppointmentSlot extends LinearLayout {

    /**
     * Injected by AndroidAnnotations after the layout is inflated, so it is not yet set while the
     * constructors run.
     */
    @ViewById(R.id.slot_toggle_button)
    ToggleButton slotToggleButton;

    public ItemViewAppointmentSlot(Context context) {
        super(context);
    }

    public ItemViewAppointmentSlot(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemViewAppointmentSlot(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ItemViewAppointmentSlot(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Shows the slot time in both states of the toggle; selected turns it on.
     */
    public void bind(String time, boolean selected) {
        // Giving both states the same text keeps the label as the time whether the slot is
        // selected or not.
        slotToggleButton.setTextOn(time);
        slotToggleButton.setTextOff(time);
        slotToggleButton.setChecked(selected);
        // Sets the time on the button directly as well, after the checked state is applied.
        slotToggleButton.setText(time);
    }

    public void setOnSlotClickListener(OnClickListener listener) {
        slotToggleButton.setOnClickListener(listener);
    }
}
