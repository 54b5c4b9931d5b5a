/*
 * Adapts two RxAppointmentJoinManager join steps to one RxJava Function. The variant fixed at
 * construction sends each incoming DcaAppointment to either the doctor fetch or the details fetch,
 * always with the stored manager as the first argument.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaAppointment;

import io.reactivex.functions.Function;

public final class AppointmentJoinFunction implements Function {
    // Selects which join step this instance performs.
    public final int variant;
    public final RxAppointmentJoinManager manager;

    public AppointmentJoinFunction(RxAppointmentJoinManager rxAppointmentJoinManager, int variant) {
        this.variant = variant;
        this.manager = rxAppointmentJoinManager;
    }

    @Override
    public final Object apply(Object obj) {
        // Any variant other than 0 falls to the details fetch, so 1 and any larger or negative
        // value behave the same.
        switch (this.variant) {
            case 0:
                return RxAppointmentJoinManager.fetchAppointmentDoctor(this.manager, (DcaAppointment) obj);
            default:
                return RxAppointmentJoinManager.fetchAppointmentDetails(this.manager, (DcaAppointment) obj);
        }
    }
}
