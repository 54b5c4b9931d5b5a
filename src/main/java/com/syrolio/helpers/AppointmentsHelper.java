package com.syrolio.helpers;

import android.content.Context;

import com.syrolio.managers.NavigationManager;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentBookStatus;
import com.syrolio.webservice.entities.DcaClinicalServiceType;

import javax.inject.Inject;

/**
 * Decisions of the appointments list: whether a tapped appointment can be joined now, and which
 * screen opens it otherwise.
 */
public class AppointmentsHelper {

    public final AppointmentItemClickMapper appointmentItemClickMapper = new AppointmentItemClickMapper();

    @Inject
    public AppointmentsHelper() {
    }

    /**
     * True when the appointment, scheduled at originalStartTime, is due or in progress and the user
     * may join it, so a tap takes them to the waiting room.
     */
    public boolean startsOnScheduledTime(String originalStartTime, DcaAppointment appointment) {
        return Guard.notNullOrEmpty(originalStartTime)
                && appointment.isUserAbleToJoin()
                && (appointment.isDue() || appointment.isInProgress());
    }

    /**
     * The screen a tapped appointment opens.
     */
    public interface AppointmentClick {
        void openAppointment();
    }

    public static class AppointmentItemClickMapper {

        /**
         * Finished, missed and cancelled appointments open their past details; the others their
         * booked details, a health review its own.
         */
        public AppointmentClick getAppointmentsClickMap(DcaAppointment appointment, Context context) {
            DcaAppointmentBookStatus status = appointment.getBookingStatus();
            if (status == DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_COMPLETED
                    || status == DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_MISSED
                    || status == DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_CANCELLED) {
                return () -> NavigationManager.openAppointmentDetailsPastActivity(context, appointment);
            }
            if (appointment.getClinicalServiceType() == DcaClinicalServiceType.HEALTH_REVIEW) {
                return () -> NavigationManager.openBookedHealthReviewDetailsActivity(context, appointment);
            }
            return () -> NavigationManager.openApptDetailsBookedActivity(context, appointment);
        }
    }
}
