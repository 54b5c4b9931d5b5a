package com.syrolio.util;

import androidx.core.util.Pair;

import com.syrolio.services.ApiResponse;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.Doctor;

/**
 * Shared constants.
 */
public final class DcaConstants {

    /**
     * A join event without appointment: sent to clear a join that is no longer possible.
     */
    public static final ApiResponse<Pair<DcaAppointment, Doctor>> EMPTY_JOIN_APPOINTMENT_EVENT =
            new ApiResponse<>(null, null, "");

    private DcaConstants() {
    }

    /**
     * How a version compares with another.
     */
    public enum CompareResult {
        LESS, EQUAL, GREATER
    }
}
