/*
 * Serves doctor lists cache-first. Each read asks CacheManager for a list stored under a fixed
 * key, and only when that Maybe is empty does it fall through to a DoctorsService call that
 * retries with growing delay and writes its result back under the same key. The full list stored
 * under "doctors" also backs the lookups by one id and by several ids, which stream it and filter
 * in memory. Network results and every read built on getAllDoctors are observed on the UI
 * scheduler, while the cache write runs earlier in the chain, on the thread that delivers the
 * response.
 */
package com.syrolio.managers;

import androidx.annotation.NonNull;

import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.entities.DcaAvailableDoctor;
import com.syrolio.webservice.entities.Doctor;
import com.syrolio.webservice.retrofit.helpers.Retry;
import com.syrolio.webservice.retrofit.services.DoctorsService;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DoctorsManager implements DoctorsManagerContract {

    private final SchedulerProvider schedulerProvider;

    private final DoctorsService doctorsService;
    private final CacheManager cacheManager;

    @Inject
    public DoctorsManager(
            CacheManager cacheManager,
            DoctorsService doctorsService,
            SchedulerProvider schedulerProvider
    ) {
        this.cacheManager = cacheManager;
        this.doctorsService = doctorsService;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * The manager starts no per-activity tasks, so there is nothing to cancel here.
     */
    @Override
    public void onActivityDestroy() {
    }

    /**
     * The refresh Single is assembled on each call but subscribed only when the cache Maybe
     * completes empty, so a cache hit makes no service request.
     */
    private Single<List<Doctor>> getAllDoctorsObservable() {
        return cacheManager.<List<Doctor>>getOrEmptyMaybe("doctors")
                .switchIfEmpty(refreshAllDoctorsList());
    }

    /**
     * The key must match the one read in getAllDoctorsObservable; because this runs inside
     * doOnSuccess, an exception from put becomes an error of the refresh Single.
     */
    private void cacheAllDoctors(List<Doctor> doctorList) throws Exception {
        cacheManager.put("doctors", doctorList);
    }

    private void cacheAvailableDoctors(List<DcaAvailableDoctor> availableDoctorList) throws Exception {
        cacheManager.put("availableDoctors", availableDoctorList);
    }

    /**
     * Mirrors refreshAllDoctorsList for the "availableDoctors" key: retry as
     * Retry.increasingDelayForMaybe directs, cache on success, then switch to the UI scheduler.
     */
    private Single<List<DcaAvailableDoctor>> refreshAvailableDoctors() {
        return doctorsService.getAvailableDoctors()
                .retryWhen(Retry.increasingDelayForMaybe())
                .doOnSuccess(this::cacheAvailableDoctors)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<List<DcaAvailableDoctor>> fetchAvailableDoctors() {
        // A cache hit is emitted without observeOn, so it arrives on whatever thread the cache
        // emits on; only the network branch moves to the UI scheduler.
        return cacheManager.<List<DcaAvailableDoctor>>getOrEmptyMaybe("availableDoctors")
                .switchIfEmpty(refreshAvailableDoctors());
    }

    @Override
    public Single<List<Doctor>> getAllDoctors() {
        return getAllDoctorsObservable()
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<Doctor> getDoctorById(@NonNull String doctorId) {
        // Flattens the full list to single doctors and drops those whose id fails
        // Guard.notNullOrEmpty before the equality test, which calls equals on the doctor's own
        // id. single() emits Doctor.emptyDoctor() when nothing matches and signals an error if
        // more than one doctor matches.
        return getAllDoctorsObservable()
                .flatMapObservable(Observable::fromIterable)
                .filter(DoctorsManager::isDoctorIdPresent)
                .filter(doctor -> doctorIdEquals(doctorId, doctor))
                .single(Doctor.emptyDoctor())
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Maybe<List<Doctor>> getDoctorsMatchingIds(@NonNull List<String> doctorIds) {
        // The result keeps the order of the full doctor list, not of doctorIds; the last filter
        // turns the Single list into a Maybe that emits it only when it passes
        // Guard.notNullOrEmpty.
        return getAllDoctors()
                .flatMapObservable(Observable::fromIterable)
                .filter(doctor -> containsMatchingId(doctorIds, doctor))
                .toList()
                .filter(Guard::notNullOrEmpty)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<List<Doctor>> refreshAllDoctorsList() {
        // The cache write in doOnSuccess happens before the switch to the UI scheduler, so a later
        // cache read sees the new list as soon as the response arrives.
        return doctorsService.getAllDoctors()
                .retryWhen(Retry.increasingDelayForMaybe())
                .doOnSuccess(this::cacheAllDoctors)
                .observeOn(schedulerProvider.ui());
    }

    /**
     * Scans doctorIds once per doctor, so a lookup costs doctors × ids comparisons; an empty
     * doctorIds list returns false for every doctor.
     */
    private static boolean containsMatchingId(List<String> doctorIds, Doctor doctor) throws Exception {
        for (String id : doctorIds) {
            if (Guard.notNullAndEqual(id, doctor.getDoctorId())) {
                return true;
            }
        }
        return false;
    }

    private static boolean doctorIdEquals(@NonNull String doctorId, Doctor doctor) throws Exception {
        return doctor.getDoctorId().equals(doctorId);
    }

    private static boolean isDoctorIdPresent(@NonNull Doctor doctor) throws Exception {
        return Guard.notNullOrEmpty(doctor.getDoctorId());
    }

    /**
     * These static entry points call the private cache writers and rethrow their checked
     * exceptions through Exceptions.propagate, which wraps a checked exception in a
     * RuntimeException.
     */
    public static void handleDoctors(DoctorsManager manager, List availableDoctors) {
        try {
            manager.cacheAvailableDoctors(availableDoctors);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }

    public static void handleDoctorsRefresh(DoctorsManager manager, List doctors) {
        try {
            manager.cacheAllDoctors(doctors);
        } catch (Exception e) {
            throw Exceptions.propagate(e);
        }
    }
}
