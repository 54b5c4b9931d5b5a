package com.syrolio.managers;

import androidx.core.util.Pair;

import com.syrolio.webservice.entities.DcaAllSocialHistoryOptions;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentReferralConsent;
import com.syrolio.webservice.entities.DcaAppointmentSpecialistReferral;
import com.syrolio.webservice.entities.DcaVerificationAddress;
import com.syrolio.webservice.entities.Doctor;

import io.reactivex.functions.BiFunction;

import java.util.List;
import java.util.Map;

/**
 * Shared two-argument combiner for Rx zip or combine calls. Each variant casts its arguments in a
 * fixed order, so a caller must pass them in exactly that order and type.
 */
public final class CombiningBiFunction implements BiFunction {
    // Selects which combination this instance performs.
    public final int variant;

    public CombiningBiFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Any variant other than 0 to 8 reaches the default case, which expects a
        // DcaVerificationAddress and a List. A wrong type throws ClassCastException when the
        // combiner runs.
        switch (this.variant) {
            case 0:
                return AppointmentsManager.combineAppointments((List) obj, (List) obj2);
            case 1:
                return Pair.create((Doctor) obj, (DcaAppointmentSpecialistReferral) obj2);
            case 2:
                return Pair.create((Doctor) obj, (DcaAppointmentReferralConsent) obj2);
            case 3:
                return Pair.create((List) obj, (Map) obj2);
            case 4:
                return new DcaAllSocialHistoryOptions((List) obj, (List) obj2);
            case 5:
                return new Pair<>((DcaAppointment) obj, (Doctor) obj2);
            case 6:
                return RxAppointmentJoinManager.joinAppointmentWithDoctor((DcaAppointment) obj, (Doctor) obj2);
            case 7:
                // The order is the reverse of cases 5 and 8: the Doctor is first here.
                return new Pair<>((Doctor) obj, (DcaAppointment) obj2);
            case 8:
                return new Pair<>((DcaAppointment) obj, (Doctor) obj2);
            default:
                return Pair.create((DcaVerificationAddress) obj, (List) obj2);
        }
    }
}
