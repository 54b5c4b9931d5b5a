/*
 * Routes callbacks from several interfaces to static handlers on AppointmentsFragment, passing the
 * stored fragment as the first argument. One instance implements a consumer, an action listener, a
 * no-argument function and two adapter click listeners, so the same object can be registered in
 * any of those roles. Only accept reads type; each of the other four methods calls one fixed
 * handler.
 */
package com.syrolio.fragments.tabs;

import com.syrolio.adapters.AppointmentsItemViewAdapter;
import com.syrolio.domain.model.DcaProfileCompletionStatus;
import com.syrolio.functional.Consumer;
import com.syrolio.functional.Function0;
import com.syrolio.listeners.ApptActionListener;
import com.syrolio.webservice.entities.DcaAppointment;

import kotlin.Unit;

// The consumer callback is selected by type; the other callbacks ignore it.
public final class AppointmentsFragmentCallbacks implements Consumer, ApptActionListener, Function0,
        AppointmentsItemViewAdapter.OnAppointmentItemClick, AppointmentsItemViewAdapter.OnJoinAppointmentButtonClick {
    /**
     * Selects the accept handler: 0 is appointment id, 1 refresh, 2 update, and any other value,
     * such as 3 or -1, goes to the profile completion status branch.
     */
    public final int type;
    public final AppointmentsFragment fragment;

    public AppointmentsFragmentCallbacks(AppointmentsFragment appointmentsFragment, int type) {
        this.type = type;
        this.fragment = appointmentsFragment;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        AppointmentsFragment fragment = this.fragment;
        switch (type) {
            case 0:
                // The cast is checked only at run time, so a non-String value sent with type 0
                // throws ClassCastException before the handler runs.
                AppointmentsFragment.handleAppointmentId(fragment, (String) obj);
                return;
            case 1:
                AppointmentsFragment.handleRefreshRequest(fragment, (Unit) obj);
                return;
            case 2:
                AppointmentsFragment.handleUpdateRequest(fragment, (Unit) obj);
                return;
            default:
                AppointmentsFragment.handleProfileCompletionStatus(fragment, (DcaProfileCompletionStatus) obj);
                return;
        }
    }

    /**
     * Ignores type, so an instance built with any code retries the same fragment.
     */
    @Override
    public final void invoke() {
        AppointmentsFragment.handleRetry(this.fragment);
    }

    @Override
    public final void onActionMsgReceived(String str) {
        AppointmentsFragment.handleActionMsgReceived(this.fragment, str);
    }

    @Override
    public final void onAppointmentClick(DcaAppointment dcaAppointment) {
        AppointmentsFragment.handleAppointmentClick(this.fragment, dcaAppointment);
    }

    @Override
    public final void onJoinButtonClick(DcaAppointment dcaAppointment) {
        AppointmentsFragment.handleJoinButtonClick(this.fragment, dcaAppointment);
    }
}
