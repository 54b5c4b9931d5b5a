package com.syrolio.managers;

import android.content.Context;

import com.syrolio.base.BaseActivityView;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.Doctor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One pending notification action shared by the main screen and the appointments tab. Handling it
 * clears it, so it runs once.
 */
@Singleton
public class NotificationHandler implements NotificationHandlerContract {

    static final String ACTION_JOIN = "actionJoin";
    static final String ACTION_VIEW = "actionView";

    private String action;
    private DcaAppointment appointment;

    @Inject
    public NotificationHandler() {
    }

    /**
     * Keeps the action with the appointment, which takes the doctor's id and name. Any other
     * action, or no appointment, leaves nothing to handle.
     */
    @Override
    public synchronized void prepareNewAction(String action, DcaAppointment appointment, Doctor doctor) {
        if (appointment != null && (ACTION_JOIN.equals(action) || ACTION_VIEW.equals(action))) {
            this.action = action;
            this.appointment = ModelManager.updateAppointmentWithDoctor(appointment, doctor);
        } else {
            clear();
        }
    }

    @Override
    public synchronized boolean getShouldHandleNotification() {
        return action != null && appointment != null;
    }

    /**
     * Join opens the waiting room while the phone or video appointment is in progress, unless the
     * screen already shows its own join overlay. Otherwise, and for View, the booked appointment's
     * details open.
     */
    @Override
    public void handleNotification(BaseActivityView activityView, Context context) {
        final String pendingAction;
        final DcaAppointment pendingAppointment;
        synchronized (this) {
            pendingAction = action;
            pendingAppointment = appointment;
            clear();
        }
        if (pendingAction == null || pendingAppointment == null || context == null) {
            return;
        }
        if (ACTION_JOIN.equals(pendingAction)
                && ModelManager.isAppointmentPhoneOrVideoAndInProgress(pendingAppointment)) {
            if (activityView == null || !activityView.areAppointmentOverlaysPresent()) {
                NavigationManager.openWaitingRoomActivity(context, pendingAppointment);
            }
        } else {
            NavigationManager.openApptDetailsBookedActivity(context, pendingAppointment);
        }
    }

    private void clear() {
        action = null;
        appointment = null;
    }
}
