/*
 * An RxJava consumer that combines a target object and a fixed argument, both captured at
 * construction, with each emitted value, then calls a static handler chosen by the action id. The
 * branches serve unrelated parts of the app: opening diagnostic tests from an adapter click,
 * single-click handling, caching plan benefits at login, starting SignalR from an appointment, and
 * postcode-validation and prescription-delivery results. Target, argument and emitted value are
 * all cast per branch.
 */
package com.syrolio.activities.appointment;

import android.content.Intent;
import android.view.View;

import com.syrolio.functional.Function0;
import com.syrolio.helpers.SingleClickUtil;
import com.syrolio.managers.LoginManager;
import com.syrolio.signalr.SignalrManager;
import com.syrolio.util.eventbus.Event;
import com.syrolio.viewmodels.appointment.EditPreferredPostcodeViewModel;
import com.syrolio.viewmodels.prescriptions.PrescriptionsDeliveryViewModel;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.managers.TokenManager;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Unit;

public final class SwitchingConsumer implements Consumer {
    public final int actionId;
    public final Object target;
    /**
     * Cast together with the target to the pair of types the action id's branch expects; for id 2
     * the target must be a LoginManager and the argument a TokenManager, with a List emitted.
     */
    public final Object argument;

    public SwitchingConsumer(Object target, Object argument, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.actionId;
        Object argument = this.argument;
        Object target = this.target;
        switch (i) {
            case 0:
                AppointmentDetailsPastActivity.callOpenDiagnosticTests((AppointmentDetailsPastActivity) target, (List) argument, (Event.AdapterClickEvent) obj);
                return;
            case 1:
                SingleClickUtil.handleClick((Function0) target, (View) argument, (Unit) obj);
                return;
            case 2:
                LoginManager.cachePlanBenefits((LoginManager) target, (TokenManager) argument, (List) obj);
                return;
            case 3:
                SignalrManager.startFromBackgroundOnAppointment((SignalrManager) target, (Intent) argument, (DcaAppointment) obj);
                return;
            case 4:
                EditPreferredPostcodeViewModel.onPostcodeValidated((EditPreferredPostcodeViewModel) target, (String) argument, (Boolean) obj);
                return;
            // Any id above 4, or a negative id, handles a prescription delivery result. The target
            // must then be a PrescriptionsDeliveryViewModel, the argument a DcaUser and the
            // emitted value a String, or the cast throws.
            default:
                PrescriptionsDeliveryViewModel.handleDeliveryResult((PrescriptionsDeliveryViewModel) target, (DcaUser) argument, (String) obj);
                return;
        }
    }
}
