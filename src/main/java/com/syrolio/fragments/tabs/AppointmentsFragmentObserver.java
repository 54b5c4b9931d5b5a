/*
 * Adapts LiveData observation to static AppointmentsFragment handlers: onChanged switches on the
 * fixed type and casts the emitted value to the class that handler expects. Separate instances
 * with different codes observe loading state, a single appointment, events, refresh and update
 * signals, and errors.
 */
package com.syrolio.fragments.tabs;

import androidx.lifecycle.Observer;

import com.syrolio.util.Event;
import com.syrolio.webservice.entities.DcaAppointment;

import kotlin.Unit;

// Forwards LiveData changes to the AppointmentsFragment handler selected by type.
public final class AppointmentsFragmentObserver implements Observer {
    public final int type;
    public final AppointmentsFragment fragment;

    public AppointmentsFragmentObserver(AppointmentsFragment appointmentsFragment, int type) {
        this.type = type;
        this.fragment = appointmentsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        AppointmentsFragment fragment = this.fragment;
        // Codes 0 to 4 map one to one; any other value, including 5, goes to the error handler,
        // and a value of the wrong class throws ClassCastException at the cast.
        switch (type) {
            case 0:
                AppointmentsFragment.observeLoading(fragment, (Boolean) obj);
                return;
            case 1:
                AppointmentsFragment.observeAppointment(fragment, (DcaAppointment) obj);
                return;
            case 2:
                AppointmentsFragment.observeEvent(fragment, (Event) obj);
                return;
            case 3:
                AppointmentsFragment.observeRefresh(fragment, (Unit) obj);
                return;
            case 4:
                AppointmentsFragment.observeUpdate(fragment, (Unit) obj);
                return;
            default:
                AppointmentsFragment.observeError(fragment, (Unit) obj);
                return;
        }
    }
}
