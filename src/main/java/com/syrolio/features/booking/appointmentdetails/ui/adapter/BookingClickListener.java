package com.syrolio.features.booking.appointmentdetails.ui.adapter;

import android.view.View;

import com.syrolio.features.booking.ui.NegativeBookingDialog;

import kotlin.jvm.functions.Function1;

/**
 * One listener class serves two click sites. The mode chosen at construction picks the target, and
 * the action is passed through untouched.
 */
public final class BookingClickListener implements View.OnClickListener {

    public final int mode;

    public final Function1 action;

    public BookingClickListener(Function1 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode is final and set in the constructor, so a listener never changes target after it is
        // created.
        // mode 0 handles a slot click, any other mode the negative booking dialog
        switch (mode) {
            case 0:
                SlotsAdapter.ViewHolder.onSlotClicked(action, view);
                return;
            default:
                NegativeBookingDialog.onExitButtonClicked(action, view);
                return;
        }
    }
}
