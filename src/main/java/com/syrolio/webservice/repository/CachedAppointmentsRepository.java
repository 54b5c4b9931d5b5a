/*
 * The two list reads return the list stored under their key. Only when the cache has none do they
 * run the matching refresh, whose server fetch gives each successful list to
 * AppointmentsListConsumer before the subscriber sees it. The static store methods write a list
 * through the repository passed in.
 */
package com.syrolio.webservice.repository;

import com.syrolio.cache.CacheManager;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.retrofit.services.AppointmentsService;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Single;

/**
 * Appointment lists kept in the cache: reads use the cached list when there is one, refreshes
 * always fetch and store the new list.
 */
@Singleton
public class CachedAppointmentsRepository extends AppointmentsRepository {

    /**
     * A read and its store method must use the same key, UPCOMING or PAST, or a stored list is
     * never found.
     */
    private static final String UPCOMING = "upcomingAppointments";
    private static final String PAST = "pastAppointments";

    private final CacheManager cacheManager;

    @Inject
    public CachedAppointmentsRepository(AppointmentsService service, CacheManager cacheManager) {
        super(service);
        this.cacheManager = cacheManager;
    }

    /** Stores the upcoming list (consumer callback). */
    public static void storeUpcomingAppointments(CachedAppointmentsRepository repository, List<DcaAppointment> upcoming) {
        // This is static and takes the repository, so it can reach the private cacheManager of
        // that instance.
        repository.cacheManager.put(UPCOMING, upcoming);
    }

    /** Stores the past list (consumer callback). */
    public static void storePastAppointments(CachedAppointmentsRepository repository, List<DcaAppointment> past) {
        repository.cacheManager.put(PAST, past);
    }

    @Override
    public Single<List<DcaAppointment>> getUpcomingAppointments() {
        // refreshUpcomingAppointments() is built on every call, but as a lazy Single it only
        // contacts the server when the cache lookup completes empty.
        return cacheManager.<List<DcaAppointment>>getOrEmptyMaybe(UPCOMING)
                .switchIfEmpty(refreshUpcomingAppointments());
    }

    @Override
    public Single<List<DcaAppointment>> getPastAppointments() {
        return cacheManager.<List<DcaAppointment>>getOrEmptyMaybe(PAST)
                .switchIfEmpty(refreshPastAppointments());
    }

    /**
     * This calls super, not this, so the fetch skips the cache; calling the override would read
     * the cache again instead of fetching.
     */
    public Single<List<DcaAppointment>> refreshUpcomingAppointments() {
        return super.getUpcomingAppointments().doOnSuccess(new AppointmentsListConsumer(this, 1));
    }

    public Single<List<DcaAppointment>> refreshPastAppointments() {
        return super.getPastAppointments().doOnSuccess(new AppointmentsListConsumer(this, 0));
    }
}
