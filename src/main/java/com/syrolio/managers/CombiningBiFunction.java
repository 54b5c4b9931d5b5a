/*
 * Merges the two values handed to an RxJava BiFunction into one result, with the variant choosing
 * among several shapes: a combined appointment list, a Pair of two entities, a social-history
 * options object or an appointment joined with its doctor. The instance holds nothing but the
 * variant, so the types of both arguments are fixed by that number alone.
 */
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

public final class CombiningBiFunction implements BiFunction {
    // Selects which combination this instance performs.
    public final int variant;

    public CombiningBiFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(Object first, Object second) {
        // Argument order matters. Variant 7 builds a Pair with the doctor first and the
        // appointment second, while variants 5 and 8 put the appointment first, so whoever reads
        // the Pair must know which variant built it.
        switch (this.variant) {
            case 0:
                return AppointmentsManager.combineAppointments((List) first, (List) second);
            case 1:
                return Pair.create((Doctor) first, (DcaAppointmentSpecialistReferral) second);
            case 2:
                return Pair.create((Doctor) first, (DcaAppointmentReferralConsent) second);
            case 3:
                return Pair.create((List) first, (Map) second);
            case 4:
                return new DcaAllSocialHistoryOptions((List) first, (List) second);
            case 5:
                return new Pair<>((DcaAppointment) first, (Doctor) second);
            case 6:
                // Unlike variants 5 and 8, this case does not keep the two values side by side;
                // the join manager decides the single combined result.
                return RxAppointmentJoinManager.joinAppointmentWithDoctor((DcaAppointment) first, (Doctor) second);
            case 7:
                return new Pair<>((Doctor) first, (DcaAppointment) second);
            case 8:
                return new Pair<>((DcaAppointment) first, (Doctor) second);
            default:
                // Every value from 9 upward, and any negative value, ends here and expects a
                // verification address first and a list second.
                return Pair.create((DcaVerificationAddress) first, (List) second);
        }
    }
}
