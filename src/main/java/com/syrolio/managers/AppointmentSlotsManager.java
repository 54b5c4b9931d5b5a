/*
 * Fetches pages of free appointment slots with one Retrofit GET per call, delivering each result
 * on the UI scheduler. The three public entry points differ only in the requested time they give
 * the shared fetchSlots. That time is the booking's own requested time, a time a day before the
 * earliest time searched (clamped to now), or the caller's next search start. fetchSlots takes
 * every other query parameter from the DcaBookAppointment.
 */
package com.syrolio.managers;

import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.util.DateUtils;
import com.syrolio.webservice.entities.DcaAppointmentSlotsWindow;
import com.syrolio.webservice.entities.DcaBookAppointment;
import com.syrolio.webservice.entities.DcaClinicalServiceType;
import com.syrolio.webservice.managers.EntityManager;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Single;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * GET patient/appointment/slots with the same parameters as the legacy request: a chosen doctor
 * is sent instead of the gender preference, the rescheduled appointment only when there is one,
 * and the service type only for a health review.
 */
public class AppointmentSlotsManager implements AppointmentSlotsManagerContract {

    /**
     * How far before the earliest time searched an earlier page starts.
     */
    private static final long EARLIER_PAGE_SPAN = TimeUnit.DAYS.toMillis(1);

    private final SlotsService slotsService;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public AppointmentSlotsManager(Retrofit retrofit, SchedulerProvider schedulerProvider) {
        // Retrofit builds the SlotsService implementation once, when the manager is created.
        this.slotsService = retrofit.create(SlotsService.class);
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Single<DcaAppointmentSlotsWindow> fetchAppointmentSlots(DcaBookAppointment bookAppointment) {
        // Passes a null resources map, which fetchSlots replaces with an empty one.
        return fetchAppointmentSlots(bookAppointment, null);
    }

    @Override
    public Single<DcaAppointmentSlotsWindow> fetchAppointmentSlots(DcaBookAppointment bookAppointment,
                                                                  Map<String, Integer> resources) {
        return fetchSlots(bookAppointment, bookAppointment.getRequestedTime(), resources);
    }

    /**
     * Starts a day before the earliest time searched, but never in the past; slots already held
     * are dropped when the page is merged into the window.
     */
    @Override
    public Single<DcaAppointmentSlotsWindow> fetchAppointmentSlotsBefore(DcaBookAppointment bookAppointment,
                                                                        String earliestTimeSearched) {
        // When the parse gives null, the page starts at now.
        Date earliest = DateUtils.getDateFromUtcDateString(earliestTimeSearched);
        long now = System.currentTimeMillis();
        // Example: with earliest at 10:00 on day 5 and now at 09:00 on day 3, the start is 10:00
        // on day 4. If now were 12:00 on day 4, max picks now instead.
        long start = earliest == null ? now : Math.max(now, earliest.getTime() - EARLIER_PAGE_SPAN);
        // Earlier pages are searched without any clinician resources map.
        return fetchSlots(bookAppointment, DateUtils.getUtcFormattedDateString(start), null);
    }

    @Override
    public Single<DcaAppointmentSlotsWindow> fetchAppointmentSlotsAfter(DcaBookAppointment bookAppointment,
                                                                       String followingSearchStartTime) {
        // The time is passed through unparsed and, as with earlier pages, without a resources map.
        return fetchSlots(bookAppointment, followingSearchStartTime, null);
    }

    private Single<DcaAppointmentSlotsWindow> fetchSlots(DcaBookAppointment bookAppointment, String requestedTime,
                                                         Map<String, Integer> resources) {
        String doctorId = bookAppointment.getDoctorId();
        // The gender preference is sent only when no doctor is chosen. For example, doctor d1 plus
        // a gender selection sends doctorId=d1 and no gender, because Retrofit leaves null query
        // values out of the URL.
        String doctorGender = doctorId == null && bookAppointment.getDoctorGenderSelection() != null
                ? EntityManager.getSerializedName(bookAppointment.getDoctorGenderSelection()) : null;
        // An empty id is turned into null below, so the parameter is dropped rather than sent
        // empty.
        String rescheduledId = bookAppointment.getAppointmentId();
        // Any other service type, including null, sends no clinicalServiceType; for a health
        // review the value is String.valueOf of the enum constant.
        String serviceType = bookAppointment.getClinicalServiceType() == DcaClinicalServiceType.HEALTH_REVIEW
                ? String.valueOf(DcaClinicalServiceType.HEALTH_REVIEW) : null;
        // observeOn only moves delivery of the result to the UI scheduler. Where the request
        // itself runs is left to Retrofit's call adapter.
        return slotsService.getAppointmentSlots(
                        doctorId,
                        doctorGender,
                        bookAppointment.getTimezoneId(),
                        requestedTime,
                        rescheduledId != null && !rescheduledId.isEmpty() ? rescheduledId : null,
                        serviceType,
                        // Retrofit rejects a null query map.
                        resources != null ? resources : Collections.<String, Integer>emptyMap())
                .observeOn(schedulerProvider.ui());
    }

    /**
     * Retrofit interface; each call with null arguments simply omits those query parameters.
     */
    public interface SlotsService {
        /**
         * encoded = true sends the resource map's keys and values without further URL encoding, so
         * they must already be in encoded form.
         */
        @GET("patient/appointment/slots")
        Single<DcaAppointmentSlotsWindow> getAppointmentSlots(
                @Query("doctorId") String doctorId,
                @Query("doctorGenderSelection") String doctorGenderSelection,
                @Query("requestedTimeZone") String timezoneId,
                @Query("requestedTime") String requestedTime,
                @Query("appointmentBeingRescheduledId") String rescheduledAppointmentId,
                @Query("clinicalServiceType") String clinicalServiceType,
                @QueryMap(encoded = true) Map<String, Integer> resources);
    }
}
