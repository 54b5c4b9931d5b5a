/*
 * Declares the appointment operations the screens depend on. It mixes callbacks through
 * RequestListener, RxJava types (Single, Maybe, Observable, Completable) and synchronous reads of
 * cached upcoming and past appointments, as lists or as maps keyed by string. Extending
 * DcaAsyncTaskContract adds onActivityDestroy for a screen's teardown.
 */
package com.syrolio.managers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedServiceSchema;
import com.syrolio.features.booking.data.RescheduleInformation;
import com.syrolio.models.appointment.SpecialistReviewModel;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentDetails;
import com.syrolio.webservice.entities.DcaAppointmentProgressStatus;
import com.syrolio.webservice.entities.DcaAppointmentReferralConsent;
import com.syrolio.webservice.entities.DcaAppointmentSpecialistReferral;
import com.syrolio.webservice.entities.DcaAppointmentsForFollowUp;
import com.syrolio.webservice.entities.DcaBookAppointment;
import com.syrolio.webservice.entities.DcaBookingResponse;
import com.syrolio.webservice.entities.DcaCancelAppointment;
import com.syrolio.webservice.entities.DcaCancellationReason;
import com.syrolio.webservice.entities.DcaFollowUpAppointment;
import com.syrolio.webservice.entities.DcaHospitalAppointmentDetails;
import com.syrolio.webservice.entities.DcaSpecialistAppointmentDetails;
import com.syrolio.webservice.entities.Doctor;
import com.syrolio.webservice.entities.UpdateAppointmentNotesConsent;
import com.syrolio.webservice.listeners.RequestListener;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.util.List;
import java.util.Map;

public interface AppointmentsManagerContract extends DcaAsyncTaskContract {

    boolean appointmentCacheNull();

    boolean canRescheduleAppointmentForPatient(String patientId);

    /**
     * Completable, so success carries no value, only completion or an error.
     */
    Completable cancelAppointment(DcaCancelAppointment cancelAppointment);

    /**
     * Callback form of the details fetch; the Single overload at the end of the contract takes the
     * same token.
     */
    void fetchAppointmentDetails(String appointmentToken, RequestListener<DcaAppointmentDetails> listener);

    void fetchAppointmentsAndUpdateOrEmptyCache(RequestListener<Boolean> listener);

    Single<List<DcaCancellationReason>> fetchCancellationReasons();

    Single<DcaHospitalAppointmentDetails> fetchHospitalAppointmentDetails(@NonNull String appointmentId);

    Single<DcaSpecialistAppointmentDetails> fetchSpecialistAppointmentDetails(@NonNull String appointmentId);

    Single<SpecialistReviewModel> fetchSpecialistReview(@NonNull String appointmentId);

    Single<DcaAppointment> getAppointmentById(@NonNull String appointmentId);

    void getAppointmentProgressStatus(@NonNull String appointmentToken, RequestListener<DcaAppointmentProgressStatus> listener);

    List<DcaAppointment> getCachedPastAppointments();

    @NonNull Map<String, DcaAppointment> getCachedPastAppointmentsMap();

    @NonNull List<DcaAppointment> getCachedUpcomingAppointments();

    @NonNull Map<String, DcaAppointment> getCachedUpcomingAppointmentsMap();

    /**
     * Overloaded for DcaFollowUpAppointment further down; both build one display string.
     */
    String getDoctorNameAndAppointmentTimeString(DcaAppointment appointment);

    void getFollowUpAppointments(String orgAbbreviation, RequestListener<DcaAppointmentsForFollowUp> followUpRequestListener);

    /**
     * Synchronous search returning an int position of the id within the given list.
     */
    int getIndexOfAppointmentIdInList(@NonNull String appointmentId, @NonNull List<DcaAppointment> allAppointments);

    Maybe<DcaAppointment> getPastAppointmentById(@Nullable String id);

    Single<List<DcaAppointment>> getPastAppointments();

    Single<RecommendedServiceSchema> getRecommendedService(@NonNull String slotId);

    Single<List<DcaAppointment>> getRefreshedPastAppointments();

    Single<List<DcaAppointment>> getRefreshedUpcomingAppointments();

    Single<List<DcaAppointment>> getUpcomingAppointments();

    boolean hasAppointments();

    boolean hasPastAppointments();

    boolean hasUpcomingAppointments();

    void onActivityDestroy();

    Completable putAppointmentNotesConsent(@NonNull UpdateAppointmentNotesConsent notesConsent);

    Completable refreshUpcomingAndPastAppointments();

    /**
     * The outcome of the reschedule arrives as a DcaBookingResponse on the listener.
     */
    void rescheduleAppointment(RequestListener<DcaBookingResponse> appointmentListener, RescheduleInformation rescheduleInformation);

    /**
     * Callback-based; the booking response arrives on the listener.
     */
    void setProvisionalBooking(DcaBookAppointment bookingRequest, RequestListener<DcaBookingResponse> provisionalBookingResponseListener);

    /**
     * Accepts a null list; each emission pairs one referral consent with a Doctor.
     */
    Observable<Pair<Doctor, DcaAppointmentReferralConsent>> streamDoctorConsentPairFrom(@Nullable List<DcaAppointmentReferralConsent> referrals);

    /**
     * Same shape as the consent stream, for specialist referrals.
     */
    Observable<Pair<Doctor, DcaAppointmentSpecialistReferral>> streamDoctorSpecialistReferralPairFrom(@Nullable List<DcaAppointmentSpecialistReferral> referrals);

    /**
     * Synchronous and void, so it changes state held by the manager rather than returning a
     * stream.
     */
    void updateCachedUpcomingAppointmentListWithAppointment(DcaAppointment appointment);

    String getDoctorNameAndAppointmentTimeString(DcaFollowUpAppointment appointment);

    Single<DcaAppointmentDetails> fetchAppointmentDetails(String appointmentToken);
}
