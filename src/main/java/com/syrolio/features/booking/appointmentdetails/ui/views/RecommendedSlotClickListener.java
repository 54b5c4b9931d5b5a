/*
 * Forwards a click to one of two static handlers that each need five context objects, stored
 * untyped as first to fifth. Id 0 treats them as slot list, button, slot data, callback and UI
 * binding for RecommendedSlotItemView. Any other id treats them as dialog, appointment, context,
 * fragment and booking for OverlayManager. The meaning of each slot therefore depends on the id.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.syrolio.base.BaseFragment;
import com.syrolio.features.booking.appointmentdetails.ui.model.RecommendedSlotData;
import com.syrolio.features.booking.appointmentdetails.ui.model.RecommendedSlotUiBinding;
import com.syrolio.features.booking.appointmentdetails.util.SwitchList;
import com.syrolio.managers.OverlayManager;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaBookAppointment;

import kotlin.jvm.functions.Function2;

public final class RecommendedSlotClickListener implements android.view.View.OnClickListener {
    public final int id;
    /**
     * Position matters: all five fields are Object, so swapped arguments still compile and the
     * casts in onClick throw ClassCastException only on click. For id 0, first must be a
     * SwitchList.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public RecommendedSlotClickListener(Object first, Object second, Object third, Object fourth, Object fifth, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            case 0:
                // Function2 is used as a raw type, so the callback's parameter and return types
                // are not checked at this call.
                RecommendedSlotItemView.onSlotButtonClicked((SwitchList) first, (RecommendedSlotButton) second, (RecommendedSlotData) third, (Function2) fourth, (RecommendedSlotUiBinding) fifth, view);
                return;
            default:
                OverlayManager.onOverlayButtonClicked((Dialog) first, (DcaAppointment) second, (Context) third, (BaseFragment) fourth, (DcaBookAppointment) fifth, view);
                return;
        }
    }
}
