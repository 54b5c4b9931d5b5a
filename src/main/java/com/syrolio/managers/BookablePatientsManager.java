/*
 * Supplies, cache-first, the patients the user can book for. getBookablePatients reads the cache
 * and falls back to a server fetch only when the cache yields nothing; updateBookablePatients
 * always fetches. Each fetch maps the API schema to legacy entities, drops null entries and writes
 * the list back to the cache, so the next cached read sees it. Results are delivered on the UI
 * scheduler.
 */
package com.syrolio.managers;

import com.syrolio.cache.CacheManager;
import com.syrolio.features.booking.patientselection.data.BookablePatientSchemaMapper;
import com.syrolio.features.booking.patientselection.data.BookablePatientsSchema;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.entities.DcaBookablePatient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Single;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Bookable patients from the cache under "bookablePatients" (an ArrayList, as AppointmentsManager
 * reads it), or from the server for the logged-in user.
 */
@Singleton
public class BookablePatientsManager implements BookablePatientsManagerContract {

    private static final String BOOKABLE_PATIENTS = "bookablePatients";

    private final CacheManager cacheManager;
    private final LoginManagerContract loginManager;
    private final BookablePatientsService bookablePatientsService;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public BookablePatientsManager(CacheManager cacheManager, LoginManagerContract loginManager,
                                   Retrofit retrofit, SchedulerProvider schedulerProvider) {
        this.cacheManager = cacheManager;
        this.loginManager = loginManager;
        this.bookablePatientsService = retrofit.create(BookablePatientsService.class);
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Single<List<DcaBookablePatient>> getBookablePatients() {
        // switchIfEmpty subscribes to the fetch only when the cache Maybe completes empty.
        // fetchBookablePatients() still runs while this chain is built, so the logged-in user id
        // is read even on a cache hit.
        return cacheManager.<List<DcaBookablePatient>>getOrEmptyMaybe(BOOKABLE_PATIENTS)
                .switchIfEmpty(fetchBookablePatients())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<List<DcaBookablePatient>> updateBookablePatients() {
        return fetchBookablePatients()
                .observeOn(schedulerProvider.ui());
    }

    private Single<List<DcaBookablePatient>> fetchBookablePatients() {
        // A missing user id is sent as an empty string, as the patient selection screen does.
        String userId = loginManager.getLoggedInUserId();
        // The Retrofit Single does not send the request until it is subscribed to.
        return bookablePatientsService.getBookablePatients(userId != null ? userId : "")
                .map(BookablePatientSchemaMapper.INSTANCE::fromApiToLegacyDomain)
                .map(BookablePatientsManager::processPatientList)
                .doOnSuccess(patients -> handleBookablePatients(this, patients));
    }

    public static void handleBookablePatients(BookablePatientsManager manager, List patients) {
        // processPatientList runs again here, so an ArrayList without nulls is always what gets
        // cached.
        manager.cacheManager.put(BOOKABLE_PATIENTS, processPatientList(patients));
    }

    /**
     * Copies the list into an ArrayList without null entries.
     */
    public static List<DcaBookablePatient> processPatientList(List patients) {
        // Example: [a, null, b] becomes [a, b], and a null input gives an empty list, never null.
        // An entry of another type fails with ClassCastException at the cast.
        ArrayList<DcaBookablePatient> result = new ArrayList<>();
        if (patients != null) {
            for (Object patient : patients) {
                if (patient != null) {
                    result.add((DcaBookablePatient) patient);
                }
            }
        }
        return result;
    }

    /**
     * False whenever either side is null, so a null id never matches any patient.
     */
    public static boolean matchesPatientId(String patientId, DcaBookablePatient patient) {
        return patientId != null && patient != null && patientId.equals(patient.getPatientId());
    }

    public interface BookablePatientsService {
        @GET("patient/appointment/bookablePatients")
        Single<BookablePatientsSchema> getBookablePatients(@Query("userId") String userId);
    }
}
