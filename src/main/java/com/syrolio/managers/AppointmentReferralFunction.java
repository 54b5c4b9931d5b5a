/*
 * Wraps two AppointmentsManager referral handlers as one RxJava Function. The handler is chosen
 * once by variant, and the stored manager is passed along with each emitted item.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaAppointmentReferralConsent;
import com.syrolio.webservice.entities.DcaAppointmentSpecialistReferral;

import io.reactivex.functions.Function;

public final class AppointmentReferralFunction implements Function {
    // Selects which referral step this instance performs.
    public final int variant;
    public final AppointmentsManager manager;

    public AppointmentReferralFunction(AppointmentsManager appointmentsManager, int variant) {
        this.variant = variant;
        this.manager = appointmentsManager;
    }

    @Override
    public final Object apply(Object obj) {
        // Variant 0 expects a referral consent and every other value a specialist referral. An
        // item of the other type makes the cast throw ClassCastException inside apply, which
        // RxJava delivers downstream as an error.
        switch (this.variant) {
            case 0:
                return AppointmentsManager.processReferralConsent(this.manager, (DcaAppointmentReferralConsent) obj);
            default:
                return AppointmentsManager.processSpecialistReferral(this.manager, (DcaAppointmentSpecialistReferral) obj);
        }
    }
}
