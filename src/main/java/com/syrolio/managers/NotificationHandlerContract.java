package com.syrolio.managers;

import android.content.Context;

import com.syrolio.base.BaseActivityView;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.Doctor;

/**
 * Holds the action of a tapped appointment notification ("actionJoin" or "actionView") until a
 * screen with the appointments loaded can carry it out.
 */
public interface NotificationHandlerContract {

    void prepareNewAction(String action, DcaAppointment appointment, Doctor doctor);

    boolean getShouldHandleNotification();

    void handleNotification(BaseActivityView activityView, Context context);
}
