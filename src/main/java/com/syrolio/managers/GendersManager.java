/*
 * Serves the gender list cache first, falling back to the server only on a cache miss, and finds
 * one gender by name within that list.
 */
package com.syrolio.managers;

import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.entities.DcaGender;
import com.syrolio.webservice.retrofit.helpers.Retry;
import com.syrolio.webservice.retrofit.services.UserIndependentDataService;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Genders from the cache under "genders" (filled at start-up), or from the server on a miss.
 */
public class GendersManager implements GendersManagerContract {

    /**
     * The key the start-up preload fills; a different value would force a server fetch.
     */
    static final String GENDERS = "genders";

    private final CacheManager cacheManager;
    private final UserIndependentDataService uidService;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public GendersManager(CacheManager cacheManager, UserIndependentDataService uidService,
                          SchedulerProvider schedulerProvider) {
        this.cacheManager = cacheManager;
        this.uidService = uidService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Observable<ArrayList<DcaGender>> getGenderList() {
        // Server requests are retried with Retry.increasingDelay before failing. Every emission, a
        // cache hit included, is copied into a new ArrayList and written back to the cache, so the
        // cache always ends up holding that copy. Results are observed on the UI scheduler.
        return cacheManager.<List<DcaGender>>getOrEmpty(GENDERS)
                .switchIfEmpty(uidService.getGenders()
                        .retryWhen(Retry.increasingDelay()))
                .map(genders -> (ArrayList<DcaGender>) new ArrayList<>(genders))
                .doOnNext(genders -> handleGenders(this, genders))
                .observeOn(schedulerProvider.ui());
    }

    /**
     * Fails with NoSuchElementException when no gender has the name.
     */
    @Override
    public Single<DcaGender> getGenderByNameSingle(String genderName) {
        return getGenderList()
                .flatMap(Observable::fromIterable)
                .filter(gender -> matchesGender(genderName, gender))
                .firstOrError();
    }

    /**
     * Stores the raw list as given, replacing any earlier list under the genders key.
     */
    public static void handleGenders(GendersManager manager, ArrayList genders) {
        manager.cacheManager.put(GENDERS, genders);
    }

    /**
     * Names match ignoring case, so "female" matches "Female"; a null name or gender gives false.
     */
    public static boolean matchesGender(String genderName, DcaGender gender) {
        return genderName != null && gender != null && genderName.equalsIgnoreCase(gender.getGenderName());
    }
}
