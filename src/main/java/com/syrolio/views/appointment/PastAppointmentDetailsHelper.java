package com.syrolio.views.appointment;

import androidx.annotation.Nullable;

import com.syrolio.util.DateUtils;
import com.syrolio.webservice.entities.ClinicalEncounter;
import com.syrolio.webservice.entities.ClinicalEncounterDetails;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentDetails;
import com.syrolio.webservice.entities.DcaClinicalServiceType;
import com.syrolio.webservice.entities.DcaFollowUpFromAppointmentDetails;

import java.util.List;

import javax.inject.Inject;

/**
 * Derives what the past-appointment screen shows from the appointment and its details: dates as
 * display text, the appointment kind, the appointment this one follows up, and clinical updates.
 */
public class PastAppointmentDetailsHelper {

    @Inject
    public PastAppointmentDetailsHelper() {
    }

    /**
     * Start of the appointment as booked, falling back to the current start.
     */
    public String getAppointmentDateText(DcaAppointment appointment) {
        String start = appointment.getOriginalStartTime() != null ? appointment.getOriginalStartTime() : appointment.getStart();
        return DateUtils.getFormattedDateTimeStringWithoutTimezone(start);
    }

    public boolean isPhoneAppointment(DcaAppointment appointment) {
        return appointment.isCurrentTypePhone();
    }

    public boolean isHealthReview(DcaAppointment appointment) {
        return appointment.getClinicalServiceType() == DcaClinicalServiceType.HEALTH_REVIEW;
    }

    /**
     * The earlier appointment this one follows up, or null when it follows up none.
     */
    @Nullable
    public DcaFollowUpFromAppointmentDetails getFollowUpFrom(DcaAppointmentDetails details) {
        DcaFollowUpFromAppointmentDetails followUpFrom = details.getFollowUpFromAppointmentDetails();
        return followUpFrom != null && followUpFrom.getAppointmentId() != null ? followUpFrom : null;
    }

    public String getFollowUpFromDateText(DcaFollowUpFromAppointmentDetails followUpFrom) {
        return DateUtils.getFormattedDateTimeStringWithoutTimezone(followUpFrom.getOriginalStartTime());
    }

    @Nullable
    public List<ClinicalEncounter> getClinicalEncounters(DcaAppointmentDetails details) {
        return details.getClinicalEncounterList();
    }

    /**
     * The appointment this clinical update belongs to, or null for an ordinary appointment.
     */
    @Nullable
    public ClinicalEncounterDetails getParentEncounter(DcaAppointmentDetails details) {
        return details.getClinicalEncounterDetails();
    }
}
