/*
 * Connects appointment screens to two back ends. One is one-shot AsyncTask requests that answer
 * through RequestListener callbacks, with no-network failures sent to the shared NetworkListener
 * instead of the caller. The other is Rx streams from CachedAppointmentsRepository, delivered on
 * the UI scheduler. A full appointments download writes the upcoming and past lists into
 * CacheManager under fixed keys, then queues a rebuild of an id-keyed map for each list on one
 * background thread; the cached getters and has-checks read those keys. Referral and consent lists
 * stream out as doctor pairs, with a fallback doctor when a lookup fails. onActivityDestroy hands
 * every held task to cancelTask.
 */
package com.syrolio.managers;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.syrolio.cache.CacheManager;
import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedServiceSchema;
import com.syrolio.features.booking.data.RescheduleInformation;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.models.appointment.DownloadedAppointments;
import com.syrolio.models.appointment.SpecialistReviewModel;
import com.syrolio.util.DateUtils;
import com.syrolio.webservice.asynctasks.GetAppointmentDetailsTask;
import com.syrolio.webservice.asynctasks.GetAppointmentProgressStatusTask;
import com.syrolio.webservice.asynctasks.GetAppointmentsTask;
import com.syrolio.webservice.asynctasks.GetFollowUpAppointmentsTask;
import com.syrolio.webservice.asynctasks.RescheduleAppointmentTask;
import com.syrolio.webservice.asynctasks.SetProvisionalBookingTask;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentDetails;
import com.syrolio.webservice.entities.DcaAppointmentProgressStatus;
import com.syrolio.webservice.entities.DcaAppointmentReferralConsent;
import com.syrolio.webservice.entities.DcaAppointmentSpecialistReferral;
import com.syrolio.webservice.entities.DcaAppointmentsForFollowUp;
import com.syrolio.webservice.entities.DcaBookAppointment;
import com.syrolio.webservice.entities.DcaBookablePatient;
import com.syrolio.webservice.entities.DcaBookingResponse;
import com.syrolio.webservice.entities.DcaCancelAppointment;
import com.syrolio.webservice.entities.DcaCancellationReason;
import com.syrolio.webservice.entities.DcaFollowUpAppointment;
import com.syrolio.webservice.entities.DcaHospitalAppointmentDetails;
import com.syrolio.webservice.entities.DcaSpecialistAppointmentDetails;
import com.syrolio.webservice.entities.Doctor;
import com.syrolio.webservice.entities.UpdateAppointmentNotesConsent;
import com.syrolio.webservice.listeners.NetworkListener;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.repository.CachedAppointmentsRepository;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.exceptions.Exceptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.apache.commons.collections4.MapUtils;

public class AppointmentsManager implements AppointmentsManagerContract
{
    public static final String TAG = AppointmentsManager.class.getSimpleName();
    /**
     * Keys come in pairs: each list key is written together with its map key by
     * cacheUpcomingAppointments or cachePastAppointments, but the map arrives later because it is
     * built on the executor.
     */
    private static final String CACHED_UPCOMING_APPTS    = "upcomingAppointments";
    private static final String CACHED_PAST_APPTS        = "pastAppointments";
    private static final String CACHED_UPCOMING_APPT_MAP = "upcomingAppointmentsMap";
    private static final String CACHED_PAST_APPT_MAP     = "pastAppointmentsMap";

    private final CacheManager cacheManager;
    /**
     * Used only to look up the doctor for each referral or consent in the two stream methods.
     */
    private final DoctorsManagerContract doctorsManager;
    private final NetworkListener networkListener;
    /**
     * Consulted only by fetchAppointmentsAndUpdateOrEmptyCache to skip the download for logged-out
     * users.
     */
    private final LoginManagerContract loginManager;
    private final CachedAppointmentsRepository appointmentsRepository;
    /**
     * ui() is where every Rx result is delivered; io() is where the referral and past-appointment
     * filtering runs.
     */
    private final SchedulerProvider schedulerProvider;

    /**
     * This is the only task held through a weak reference. Each task field keeps just the most
     * recent task of its kind, so a second call replaces the earlier reference before
     * onActivityDestroy sees it.
     */
    private WeakReference<GetAppointmentsTask> appointmentsTask;
    private GetAppointmentDetailsTask getAppointmentDetailsTask;
    private GetFollowUpAppointmentsTask followUpAppointmentsTask;
    private RescheduleAppointmentTask rescheduleAppointmentTask;
    private SetProvisionalBookingTask setProvisionalBookingTask;
    private GetAppointmentProgressStatusTask getAppointmentProgressStatusTask;
    /**
     * Static, so every AppointmentsManager instance shares this one thread, and map builds run
     * strictly in submission order.
     */
    private static final ExecutorService appointmentsMapExecutor = Executors.newSingleThreadExecutor();

    /**
     * Stores the collaborators only; no request or cache work starts until a method is called.
     */
    @Inject
    public AppointmentsManager(CacheManager cacheManager,
                               LoginManagerContract loginManager,
                               DoctorsManagerContract doctorsManager,
                               NetworkListener networkListener,
                               CachedAppointmentsRepository appointmentsRepository,
                               SchedulerProvider schedulerProvider)
    {
        this.cacheManager = cacheManager;
        this.doctorsManager = doctorsManager;
        this.networkListener = networkListener;
        this.loginManager = loginManager;
        this.appointmentsRepository = appointmentsRepository;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public boolean appointmentCacheNull()
    {
        // True when either list is missing, so it is always the exact negation of hasAppointments.
        return cacheManager.get(CACHED_UPCOMING_APPTS) == null ||
               cacheManager.get(CACHED_PAST_APPTS) == null;
    }

    @Override
    public boolean canRescheduleAppointmentForPatient(String patientId)
    {
        // Reads the patient list cached under the "bookablePatients" key; a missing entry skips
        // the loop and falls through to the permissive default.
        ArrayList<DcaBookablePatient> bookablePatients =
                (ArrayList<DcaBookablePatient>) cacheManager.get("bookablePatients");

        if (bookablePatients != null) {

            for (DcaBookablePatient bookablePatient : bookablePatients) {

                // Case-sensitive match, and the first matching entry decides. For patients [p1
                // allowed, p2 not allowed], asking for p2 returns false and asking for p3 returns
                // true.
                if (bookablePatient.getPatientId().equals(patientId))
                    return bookablePatient.getIsBookingAllowed();
            }
        }

        // Patients not found in the cache are allowed to reschedule
        return true;
    }

    @Override
    public Completable cancelAppointment(DcaCancelAppointment cancelAppointment)
    {
        // observeOn only moves where completion or error is delivered; the thread the work runs on
        // is chosen by the repository.
        return appointmentsRepository.cancelAppointment(cancelAppointment)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public void fetchAppointmentDetails(String appointmentToken,
                                        final RequestListener<DcaAppointmentDetails> listener)
    {
        // Replaces any earlier details task in the field, so only the latest request is the one
        // passed to cancelTask on destroy.
        getAppointmentDetailsTask = new GetAppointmentDetailsTask(appointmentToken,
                                                                  new BaseListener<DcaAppointmentDetails>()
        {
            @Override
            public void onError(String errorMessage)
            {
                listener.onError(errorMessage);
            }

            @Override
            public void onNoNetworkError()
            {
                // A no-network failure goes to the shared networkListener instead of the caller,
                // so the caller's listener gets neither a response nor an error in that case.
                networkListener.onNoNetworkError();
            }

            @Override
            public void onResponse(DcaAppointmentDetails fetchedAppointmentDetails)
            {
                listener.onResponse(fetchedAppointmentDetails);
            }
        });

        getAppointmentDetailsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void fetchAppointmentsAndUpdateOrEmptyCache(final RequestListener<Boolean> listener)
    {
        // Logged-out users get an immediate success and the cache is left as it was, with no
        // request made.
        if (!loginManager.getIfUserIsLoggedIn()) {
            listener.onResponse(true);
            return;
        }

        final GetAppointmentsTask task = new GetAppointmentsTask(new BaseListener<DownloadedAppointments>() {

            @Override
            public void onError(String errorMessage)
            {
                listener.onError(errorMessage);
            }

            @Override
            public void onResponse(DownloadedAppointments response)
            {
                ArrayList<DcaAppointment> upcomingAppointments = response.getUpcomingAppointments();
                // A null list is cached as an empty one, so after any response both list keys are
                // present and hasAppointments turns true.
                cacheUpcomingAppointments(upcomingAppointments != null ?
                                          upcomingAppointments : new ArrayList<>());

                ArrayList<DcaAppointment> pastAppointments = response.getPastAppointments();
                cachePastAppointments(pastAppointments != null ?
                                      pastAppointments : new ArrayList<>());

                // Reports true only when the server sent both lists. For example, upcoming present
                // and past null caches both lists, past as empty, yet reports false.
                listener.onResponse(pastAppointments != null && upcomingAppointments != null);
            }

            @Override
            public void onNoNetworkError()
            {
                networkListener.onNoNetworkError();
            }
        });

        // The reference is taken before execution starts, so the task can be handed to cancelTask
        // while it is running.
        appointmentsTask = new WeakReference<>(task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public Single<List<DcaCancellationReason>> fetchCancellationReasons()
    {
        return appointmentsRepository.getCancellationReasons()
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<DcaHospitalAppointmentDetails> fetchHospitalAppointmentDetails(@NonNull String appointmentId)
    {
        return appointmentsRepository.getHospitalAppointmentDetails(appointmentId)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<DcaSpecialistAppointmentDetails> fetchSpecialistAppointmentDetails(@NonNull String appointmentId)
    {
        return appointmentsRepository.getSpecialistAppointmentDetails(appointmentId)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<SpecialistReviewModel> fetchSpecialistReview(@NonNull String appointmentId)
    {
        // The raw review is wrapped in SpecialistReviewModel before the hop to the UI thread, so
        // subscribers only ever see the model.
        return appointmentsRepository.getSpecialistReview(appointmentId)
                .map(SpecialistReviewModel::new)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<DcaAppointment> getAppointmentById(@NonNull String appointmentId)
    {
        return appointmentsRepository.getAppointmentById(appointmentId)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public void getAppointmentProgressStatus(@NonNull String appointmentToken,
                                             final RequestListener<DcaAppointmentProgressStatus> listener)
    {
        getAppointmentProgressStatusTask = new GetAppointmentProgressStatusTask(appointmentToken,
                                                                                new BaseListener<DcaAppointmentProgressStatus>()
        {
            @Override
            public void onError(String errorMessage)
            {
                listener.onError(errorMessage);
            }

            @Override
            public void onResponse(DcaAppointmentProgressStatus response)
            {
                listener.onResponse(response);
            }

            @Override
            public void onNoNetworkError()
            {
                networkListener.onNoNetworkError();
            }
        });

        getAppointmentProgressStatusTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public List<DcaAppointment> getCachedPastAppointments()
    {
        // Unlike the other cached getters, this one returns null when nothing has been cached yet.
        return (List<DcaAppointment>) cacheManager.get(CACHED_PAST_APPTS);
    }

    @Override
    @NonNull
    public Map<String, DcaAppointment> getCachedPastAppointmentsMap()
    {
        Map<String, DcaAppointment> appointmentsMap = (Map<String, DcaAppointment>) cacheManager.get(CACHED_PAST_APPT_MAP);
        // The empty fallback is Collections.emptyMap, which is immutable. Because maps are built
        // on the executor, the cached map can lag behind the list just written.
        return appointmentsMap == null ? Collections.emptyMap() : appointmentsMap;
    }

    @Override
    @NonNull
    public List<DcaAppointment> getCachedUpcomingAppointments()
    {
        List<DcaAppointment> appointments = (List<DcaAppointment>) cacheManager.get(CACHED_UPCOMING_APPTS);
        // The fallback is Collections.emptyList, which is immutable;
        // updateCachedUpcomingAppointmentListWithAppointment never writes into it because its
        // index search returns -1 first.
        return appointments == null ? Collections.emptyList() : appointments;
    }

    @Override
    @NonNull
    public Map<String, DcaAppointment> getCachedUpcomingAppointmentsMap()
    {
        Map<String, DcaAppointment> appointmentsMap = (Map<String, DcaAppointment>) cacheManager.get(CACHED_UPCOMING_APPT_MAP);
        return appointmentsMap == null ? Collections.emptyMap() : appointmentsMap;
    }

    @Override
    public String getDoctorNameAndAppointmentTimeString(DcaAppointment appointment)
    {
        // Joins the two parts with a single space, for example "Dr A" followed by the formatted
        // start time; a null name prints as "null" through %s.
        return String.format("%s %s", appointment.getDoctorName(),
                             DateUtils.getFormattedDateTimeStringWithoutTimezone(appointment.getOriginalStartTime()));
    }

    @Override
    public void getFollowUpAppointments(String orgAbbreviation,
                                        final RequestListener<DcaAppointmentsForFollowUp> followUpRequestListener)
    {
        followUpAppointmentsTask = new GetFollowUpAppointmentsTask(orgAbbreviation, new BaseListener<DcaAppointmentsForFollowUp>() {
            @Override
            public void onError(String errorMessage)
            {
                followUpRequestListener.onError(errorMessage);
            }

            @Override
            public void onNoNetworkError()
            {
                networkListener.onNoNetworkError();
            }

            @Override
            public void onResponse(DcaAppointmentsForFollowUp followUpAppointments)
            {
                followUpRequestListener.onResponse(followUpAppointments);
            }
        });

        followUpAppointmentsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public int getIndexOfAppointmentIdInList(@NonNull String appointmentId,
                                             @NonNull List<DcaAppointment> allAppointments)
    {

        // Linear scan returning the first position whose id matches exactly and case-sensitively.
        // For ids [a, b, c] and "b" it returns 1; for an empty list or an unknown id it returns
        // -1.
        for (int i = 0; i < allAppointments.size(); i++) {
            if (appointmentId.equals(allAppointments.get(i)
                                                    .getId())) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Maybe<DcaAppointment> getPastAppointmentById(@Nullable String id)
    {
        // Loads the past list, flattens it on the io scheduler and keeps the first appointment
        // accepted by appointmentMatchesId. firstElement makes the Maybe complete empty when
        // nothing matches, and the result is handed back to the UI thread.
        return getPastAppointments().observeOn(schedulerProvider.io())
                .flatMapObservable(Observable::fromIterable)
                .filter(appointment -> appointmentMatchesId(id, appointment))
                .firstElement()
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<List<DcaAppointment>> getPastAppointments()
    {
        return appointmentsRepository.getPastAppointments()
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<RecommendedServiceSchema> getRecommendedService(@NonNull String slotId)
    {
        return appointmentsRepository.getRecommendedService(slotId)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<List<DcaAppointment>> getRefreshedPastAppointments()
    {
        return appointmentsRepository.refreshPastAppointments()
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<List<DcaAppointment>> getRefreshedUpcomingAppointments()
    {
        return appointmentsRepository.refreshUpcomingAppointments()
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<List<DcaAppointment>> getUpcomingAppointments()
    {
        return appointmentsRepository.getUpcomingAppointments()
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public boolean hasAppointments()
    {
        // Checks presence only, so lists cached as empty still count; hasPastAppointments and
        // hasUpcomingAppointments go through Guard.notNullOrEmpty instead.
        return cacheManager.get(CACHED_UPCOMING_APPTS) != null && cacheManager.get(CACHED_PAST_APPTS) != null;
    }

    @Override
    public boolean hasPastAppointments()
    {
        // Reads the cached past list through Guard.notNullOrEmpty rather than the plain null check
        // used by hasAppointments.
        return Guard.notNullOrEmpty((ArrayList<DcaAppointment>) cacheManager.get(CACHED_PAST_APPTS));
    }

    @Override
    public boolean hasUpcomingAppointments()
    {
        return Guard.notNullOrEmpty((ArrayList<DcaAppointment>) cacheManager.get(CACHED_UPCOMING_APPTS));
    }

    @Override
    public void onActivityDestroy()
    {
        // Passes all six task fields to cancelTask, including the weakly referenced downloads
        // task.
        cancelTask(getAppointmentDetailsTask);
        cancelTask(appointmentsTask);
        cancelTask(followUpAppointmentsTask);
        cancelTask(rescheduleAppointmentTask);
        cancelTask(setProvisionalBookingTask);
        cancelTask(getAppointmentProgressStatusTask);
    }

    @Override
    public Completable putAppointmentNotesConsent(@NonNull UpdateAppointmentNotesConsent notesConsent)
    {
        return appointmentsRepository.putAppointmentNotesConsent(notesConsent)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Completable refreshUpcomingAndPastAppointments()
    {
        // zip subscribes to both refreshes and emits only after both succeed; an error from either
        // fails the Completable. ignoreElement then drops the combined value, so callers learn
        // only success or failure.
        return Single.zip(appointmentsRepository.refreshUpcomingAppointments(),
                          appointmentsRepository.refreshPastAppointments(),
                          (upcoming, past) -> combineLists(upcoming, past))
                .ignoreElement()
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public void rescheduleAppointment(final RequestListener<DcaBookingResponse> appointmentListener,
                                      RescheduleInformation rescheduleInformation)
    {
        // Unlike the other tasks, the listener is passed first and the request data second.
        rescheduleAppointmentTask = new RescheduleAppointmentTask(new BaseListener<DcaBookingResponse>()
        {
            @Override
            public void onError(String errorMessage)
            {
                appointmentListener.onError(errorMessage);
            }

            @Override
            public void onResponse(DcaBookingResponse appointmentResponse)
            {
                appointmentListener.onResponse(appointmentResponse);
            }

            @Override
            public void onNoNetworkError()
            {
                networkListener.onNoNetworkError();
            }

        }, rescheduleInformation);

        rescheduleAppointmentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void setProvisionalBooking(DcaBookAppointment bookingRequest,
                                      final RequestListener<DcaBookingResponse> provisionalBookingResponseListener)
    {
        setProvisionalBookingTask = new SetProvisionalBookingTask(bookingRequest, new BaseListener<DcaBookingResponse>() {
            @Override
            public void onError(String errorMessage)
            {
                provisionalBookingResponseListener.onError(errorMessage);
            }

            @Override
            public void onResponse(DcaBookingResponse provisionalBookingResponse)
            {
                provisionalBookingResponseListener.onResponse(provisionalBookingResponse);
            }

            @Override
            public void onNoNetworkError()
            {
                networkListener.onNoNetworkError();
            }
        });

        setProvisionalBookingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @NonNull
    @Override
    public Observable<Pair<Doctor, DcaAppointmentReferralConsent>> streamDoctorConsentPairFrom(@Nullable List<DcaAppointmentReferralConsent> referrals)
    {
        // A null or empty list yields an empty Observable with no doctor lookups. Otherwise each
        // consent is paired with its doctor on the io scheduler. flatMapSingle runs the lookups
        // concurrently, so pairs can arrive in a different order from the input. Incomplete pairs
        // are dropped before delivery on the UI thread.
        return Guard.isNullOrEmpty(referrals)
               ? Observable.empty()
               : Observable.fromIterable(referrals).observeOn(schedulerProvider.io())
                        .flatMapSingle(referral -> consentDoctorPair(referral))
                        .filter(pair -> consentPairComplete(pair))
                        .observeOn(schedulerProvider.ui());
    }

    @NonNull
    @Override
    public Observable<Pair<Doctor, DcaAppointmentSpecialistReferral>> streamDoctorSpecialistReferralPairFrom(@Nullable List<DcaAppointmentSpecialistReferral>
                                                                                                                     referrals)
    {
        // Same flow as the consent stream: empty input completes at once, lookups run concurrently
        // on io, incomplete pairs are dropped, and results are delivered on UI.
        return Guard.isNullOrEmpty(referrals)
               ? Observable.empty()
               : Observable.fromIterable(referrals).observeOn(schedulerProvider.io())
                        .flatMapSingle(referral -> referralDoctorPair(referral))
                        .filter(pair -> specialistReferralPairComplete(pair))
                        .observeOn(schedulerProvider.ui());
    }

    @Override
    public void updateCachedUpcomingAppointmentListWithAppointment(DcaAppointment appointment)
    {
        // Fetched before the null check; with nothing cached this is the immutable empty list, and
        // the search below then returns -1.
        List<DcaAppointment> cachedUpcomingAppointmentsList = getCachedUpcomingAppointments();

        if (appointment != null) {

            int indexOfUpdatedAppointment = getIndexOfAppointmentIdInList(appointment.getId(),
                                                                          cachedUpcomingAppointmentsList);

            // Replaces the list element in place. For cached ids [a, b, c] and an appointment with
            // id b, position 1 is overwritten. The id-keyed upcoming map is not rebuilt here, so
            // getCachedUpcomingAppointmentsMap still returns the earlier object for b.
            if (indexOfUpdatedAppointment != -1)
                getCachedUpcomingAppointments().set(indexOfUpdatedAppointment, appointment);
        }
    }

    @Override
    public String getDoctorNameAndAppointmentTimeString(DcaFollowUpAppointment appointment)
    {
        return String.format("%s %s", appointment.getDoctorName(),
                             DateUtils.getFormattedDateTimeStringWithoutTimezone(appointment.getOriginalStartTime()));
    }

    @Override
    public Single<DcaAppointmentDetails> fetchAppointmentDetails(String appointmentToken)
    {
        // Rx form of the callback-based fetchAppointmentDetails; the result is delivered on the UI
        // thread and no task is stored for cancellation.
        return appointmentsRepository.getAppointmentDetails(appointmentToken)
                .observeOn(schedulerProvider.ui());
    }

    /**
     * synchronized on this, so a past-list write and an upcoming-list write from overlapping
     * responses cannot interleave. The map build is only queued, so it may finish after this
     * method returns.
     */
    private synchronized void cachePastAppointments(ArrayList<DcaAppointment> pastAppointments)
    {
        cacheManager.put(CACHED_PAST_APPTS, pastAppointments);
        setCachedAppointmentsMap(pastAppointments, CACHED_PAST_APPT_MAP);
    }

    private synchronized void cacheUpcomingAppointments(ArrayList<DcaAppointment> upcomingAppointments)
    {
        cacheManager.put(CACHED_UPCOMING_APPTS, upcomingAppointments);
        setCachedAppointmentsMap(upcomingAppointments, CACHED_UPCOMING_APPT_MAP);
    }

    // Only the completion of both refreshes matters; the combined value is discarded
    private static List<DcaAppointment> combineLists(List<DcaAppointment> upcoming, List<DcaAppointment> past)
    {
        return Collections.emptyList();
    }

    private static boolean appointmentMatchesId(String id, DcaAppointment appointment) throws Exception
    {
        return Guard.notNullAndEqualIgnoreCase(appointment.getId(), id);
    }

    // Falls back to the doctor details carried by the consent when the doctor lookup fails
    private static SingleSource<Pair<Doctor, DcaAppointmentReferralConsent>> consentPairFallback(DcaAppointmentReferralConsent consent, Throwable error) throws Exception
    {
        // The lookup error is not inspected; every failure produces a Doctor built from the
        // consent's own id and name.
        Doctor fallbackDoctor = Doctor.createFrom(consent.getDoctorId(), consent.getDoctorName());
        return Single.just(Pair.create(fallbackDoctor, consent));
    }

    private SingleSource<Pair<Doctor, DcaAppointmentReferralConsent>> consentDoctorPair(DcaAppointmentReferralConsent consent) throws Exception
    {
        // zipWith pairs the looked-up doctor with the consent. onErrorResumeNext turns a failed
        // lookup into the fallback pair, so one failing doctor does not end the whole stream.
        return doctorsManager.getDoctorById(consent.getDoctorId())
                .zipWith(Single.just(consent), Pair::create)
                .onErrorResumeNext(error -> consentPairFallback(consent, error));
    }

    private static boolean consentPairComplete(Pair pair) throws Exception
    {
        // Both halves must be non-null for the pair to reach subscribers.
        return pair.first != null && pair.second != null;
    }

    // Falls back to the doctor details carried by the referral when the doctor lookup fails
    private static SingleSource<Pair<Doctor, DcaAppointmentSpecialistReferral>> referralPairFallback(DcaAppointmentSpecialistReferral referral,
                                                                                                     Throwable error) throws Exception
    {
        // The error is ignored; the fallback Doctor comes from the referral's own id and name.
        return Single.just(Pair.create(Doctor.createFrom(referral.getDoctorId(), referral.getDoctorName()), referral));
    }

    private SingleSource<Pair<Doctor, DcaAppointmentSpecialistReferral>> referralDoctorPair(DcaAppointmentSpecialistReferral referral) throws Exception
    {
        // Same pairing as consentDoctorPair: a lookup failure becomes the fallback pair instead of
        // an error in the stream.
        return doctorsManager.getDoctorById(referral.getDoctorId())
                .zipWith(Single.just(referral), Pair::create)
                .onErrorResumeNext(error -> referralPairFallback(referral, error));
    }

    private static boolean specialistReferralPairComplete(Pair pair) throws Exception
    {
        return pair.first != null && pair.second != null;
    }

    /**
     * Public static entry to combineLists; it returns an empty list whatever it is given.
     */
    public static List<DcaAppointment> combineAppointments(List upcoming, List past)
    {
        return combineLists(upcoming, past);
    }

    public static SingleSource<Pair<Doctor, DcaAppointmentReferralConsent>> onReferralConsentError(DcaAppointmentReferralConsent consent,
                                                                                                    Throwable error)
    {
        // Exceptions.propagate rethrows the checked exception declared by the helper as an
        // unchecked one, so this wrapper can be used where checked exceptions are not allowed.
        try {
            return consentPairFallback(consent, error);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }

    public static SingleSource<Pair<Doctor, DcaAppointmentSpecialistReferral>> onSpecialistReferralError(DcaAppointmentSpecialistReferral referral,
                                                                                                          Throwable error)
    {
        // Same unchecked rethrow through Exceptions.propagate as onReferralConsentError.
        try {
            return referralPairFallback(referral, error);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }

    public static SingleSource<Pair<Doctor, DcaAppointmentReferralConsent>> processReferralConsent(AppointmentsManager manager,
                                                                                                    DcaAppointmentReferralConsent consent)
    {
        try {
            // Calls the instance helper on the given manager, so manager must be non-null.
            return manager.consentDoctorPair(consent);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }

    public static SingleSource<Pair<Doctor, DcaAppointmentSpecialistReferral>> processSpecialistReferral(AppointmentsManager manager,
                                                                                                          DcaAppointmentSpecialistReferral referral)
    {
        try {
            return manager.referralDoctorPair(referral);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }

    private void buildCachedAppointmentsMap(ArrayList<DcaAppointment> appointments,
                                            String cachedAppointmentType)
    {
        // A fresh map is built and then stored whole, so a caller holding the previous map never
        // sees a half-filled one.
        Map<String, DcaAppointment> appointmentsMap = new HashMap<>();

        // Each appointment goes in under getId, and a later duplicate id overwrites an earlier
        // one. For ids [x, y, x] the map holds two entries, with x pointing to the third
        // appointment. The lists passed in from the download are never null, because null lists
        // are replaced with empty ones first.
        MapUtils.populateMap(appointmentsMap,
                             appointments,
                             DcaAppointment::getId);

        cacheManager.put(cachedAppointmentType, appointmentsMap);
    }

    // Builds the id-keyed appointments map on a background thread
    private void setCachedAppointmentsMap(final ArrayList<DcaAppointment> appointments,
                                          final String cachedAppointmentType)
    {
        // Maps are built one at a time in the order requested, so the latest list's map is the one
        // left in the cache.
        appointmentsMapExecutor.execute(() -> buildCachedAppointmentsMap(appointments, cachedAppointmentType));
    }
}
