package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaAppointmentSlotsWindow;
import com.syrolio.webservice.entities.DcaBookAppointment;

import java.util.Map;

import io.reactivex.Single;

/**
 * Pages of free appointment slots for the booking being edited: its doctor or doctor gender,
 * time zone, requested time, service and, when rescheduling, the appointment being moved.
 */
public interface AppointmentSlotsManagerContract {

    Single<DcaAppointmentSlotsWindow> fetchAppointmentSlots(DcaBookAppointment bookAppointment);

    /**
     * resources holds the query entries of the clinician resources (type and duration) to book.
     */
    Single<DcaAppointmentSlotsWindow> fetchAppointmentSlots(DcaBookAppointment bookAppointment,
                                                           Map<String, Integer> resources);

    /**
     * The page before the earliest time searched so far.
     */
    Single<DcaAppointmentSlotsWindow> fetchAppointmentSlotsBefore(DcaBookAppointment bookAppointment,
                                                                 String earliestTimeSearched);

    /**
     * The page from the time the following search starts at.
     */
    Single<DcaAppointmentSlotsWindow> fetchAppointmentSlotsAfter(DcaBookAppointment bookAppointment,
                                                                String followingSearchStartTime);
}
