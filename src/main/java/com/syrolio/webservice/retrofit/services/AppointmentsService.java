/*
 * Declares the Retrofit calls for a patient's appointments: lists, per-type details, specialist
 * review, cancellation, recommended services, notes consent and health-review availability. Each
 * path is relative, so it is resolved against the base URL of the Retrofit instance that creates
 * the service. Single calls emit one parsed body or fail with the HTTP or network error;
 * Completable calls only signal success or failure and ignore any response body.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedServiceSchema;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentDetails;
import com.syrolio.webservice.entities.DcaCancelAppointment;
import com.syrolio.webservice.entities.DcaCancellationReason;
import com.syrolio.webservice.entities.DcaHealthReviewAvailability;
import com.syrolio.webservice.entities.DcaHospitalAppointmentDetails;
import com.syrolio.webservice.entities.DcaSpecialistAppointmentDetails;
import com.syrolio.webservice.entities.SpecialistReviewSchema;
import com.syrolio.webservice.entities.UpdateAppointmentNotesConsent;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Appointment endpoints of the main API.
 */
public interface AppointmentsService {

    @GET("patient/appointment/upcoming")
    Single<List<DcaAppointment>> getUpcomingAppointments();

    @GET("patient/appointment/past")
    Single<List<DcaAppointment>> getPastAppointments();

    /**
     * The id fills one path segment and is URL-encoded by Retrofit.
     */
    @GET("patient/appointment/{appointmentId}")
    Single<DcaAppointment> getAppointmentById(@Path("appointmentId") String appointmentId);

    @GET("patient/appointment/details/{appointmentId}")
    Single<DcaAppointmentDetails> getAppointmentDetails(@Path("appointmentId") String appointmentId);

    @GET("patient/appointment/hospital/{appointmentId}")
    Single<DcaHospitalAppointmentDetails> getHospitalAppointmentDetails(@Path("appointmentId") String appointmentId);

    @GET("patient/appointment/specialist/{appointmentId}")
    Single<DcaSpecialistAppointmentDetails> getSpecialistAppointmentDetails(@Path("appointmentId") String appointmentId);

    @GET("patient/appointment/specialistReview/{appointmentId}")
    Single<SpecialistReviewSchema> getSpecialistReview(@Path("appointmentId") String appointmentId);

    @GET("patient/appointment/cancellationReasons")
    Single<List<DcaCancellationReason>> getCancellationReasons();

    /**
     * Cancellation is a POST whose body the Retrofit converter serializes; completion means a 2xx
     * answer, and any other status arrives as an HttpException in onError.
     */
    @POST("patient/appointment/cancel")
    Completable cancelAppointment(@Body DcaCancelAppointment cancelAppointment);

    /**
     * Keyed by slot id, not appointment id, unlike the other per-item calls here.
     */
    @GET("patient/appointment/recommendedService/{slotId}")
    Single<RecommendedServiceSchema> getRecommendedService(@Path("slotId") String slotId);

    @PUT("patient/appointment/notesConsent")
    Completable putAppointmentNotesConsent(@Body UpdateAppointmentNotesConsent notesConsent);

    @GET("patient/appointment/healthReview/availability")
    Single<DcaHealthReviewAvailability> checkHealthReviewAvailability();
}
