/*
 * Thin layer over AppointmentsService. Each read wraps the service Single in retryWhen with
 * Retry.increasingDelayForMaybe. The two writes, cancelling and the notes consent update, return
 * the service Completable unchanged. CachedAppointmentsRepository overrides the two list reads to
 * put a cache in front of them.
 */
package com.syrolio.webservice.repository;

import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedServiceSchema;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentDetails;
import com.syrolio.webservice.entities.DcaCancelAppointment;
import com.syrolio.webservice.entities.DcaCancellationReason;
import com.syrolio.webservice.entities.DcaHospitalAppointmentDetails;
import com.syrolio.webservice.entities.DcaSpecialistAppointmentDetails;
import com.syrolio.webservice.entities.SpecialistReviewSchema;
import com.syrolio.webservice.entities.UpdateAppointmentNotesConsent;
import com.syrolio.webservice.retrofit.helpers.Retry;
import com.syrolio.webservice.retrofit.services.AppointmentsService;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Appointments straight from the server. Reads are retried with increasing delays.
 */
public class AppointmentsRepository extends Repository<AppointmentsService> {

    /**
     * The injected service goes to the Repository base class, and the methods below reach it as
     * the field service.
     */
    @Inject
    public AppointmentsRepository(AppointmentsService service) {
        super(service);
    }

    /**
     * CachedAppointmentsRepository calls this through super to fetch from the server, so a change
     * here also changes its refresh.
     */
    public Single<List<DcaAppointment>> getUpcomingAppointments() {
        return service.getUpcomingAppointments().retryWhen(Retry.increasingDelayForMaybe());
    }

    public Single<List<DcaAppointment>> getPastAppointments() {
        return service.getPastAppointments().retryWhen(Retry.increasingDelayForMaybe());
    }

    /**
     * Like every read here, nothing is sent until the Single is subscribed, and a retry
     * resubscribes to the service call.
     */
    public Single<DcaAppointment> getAppointmentById(String appointmentId) {
        return service.getAppointmentById(appointmentId).retryWhen(Retry.increasingDelayForMaybe());
    }

    public Single<DcaAppointmentDetails> getAppointmentDetails(String appointmentId) {
        return service.getAppointmentDetails(appointmentId).retryWhen(Retry.increasingDelayForMaybe());
    }

    public Single<DcaHospitalAppointmentDetails> getHospitalAppointmentDetails(String appointmentId) {
        return service.getHospitalAppointmentDetails(appointmentId).retryWhen(Retry.increasingDelayForMaybe());
    }

    public Single<DcaSpecialistAppointmentDetails> getSpecialistAppointmentDetails(String appointmentId) {
        return service.getSpecialistAppointmentDetails(appointmentId).retryWhen(Retry.increasingDelayForMaybe());
    }

    public Single<SpecialistReviewSchema> getSpecialistReview(String appointmentId) {
        return service.getSpecialistReview(appointmentId).retryWhen(Retry.increasingDelayForMaybe());
    }

    public Single<List<DcaCancellationReason>> getCancellationReasons() {
        return service.getCancellationReasons().retryWhen(Retry.increasingDelayForMaybe());
    }

    /**
     * This call is not wrapped in retryWhen, so a failed cancellation reaches the subscriber as it
     * is and is not sent again.
     */
    public Completable cancelAppointment(DcaCancelAppointment cancelAppointment) {
        return service.cancelAppointment(cancelAppointment);
    }

    /**
     * This read is keyed by a slot id, unlike the other single-item reads, which take an
     * appointment id.
     */
    public Single<RecommendedServiceSchema> getRecommendedService(String slotId) {
        return service.getRecommendedService(slotId).retryWhen(Retry.increasingDelayForMaybe());
    }

    /**
     * As with cancelAppointment, a failure here is passed straight to the subscriber.
     */
    public Completable putAppointmentNotesConsent(UpdateAppointmentNotesConsent notesConsent) {
        return service.putAppointmentNotesConsent(notesConsent);
    }
}
