/*
 * Gathers lookup data from a cache: countries, titles, titles for under-eighteens, genders,
 * timezones, medical conditions, allergies, medicines and social-history options. Any piece the
 * cache lacks is fetched from the service and written back, and each lookup has its own fallback
 * call, so only the missing pieces go over the network. The store methods and the lookups share
 * string keys, so a key changed in one place must change in the other, or that piece is fetched
 * every time.
 */
package com.syrolio.managers;

import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.entities.DcaAllSocialHistoryOptions;
import com.syrolio.webservice.retrofit.helpers.Retry;
import com.syrolio.webservice.retrofit.services.UserIndependentDataService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DcaUserIndependentDataManager implements UserIndependentDataManager {

    private final CacheManager cacheManager;
    private final UserIndependentDataService uidService;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public DcaUserIndependentDataManager(CacheManager cacheManager,
                                  UserIndependentDataService uidService,
                                  SchedulerProvider schedulerProvider) {
        this.cacheManager = cacheManager;
        this.uidService = uidService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Observable getUserIndependentData() {
        // zip waits for one value from each of the nine sources and emits a single Object[] in
        // argument order, countries at index 0 through social history at index 8, so readers of
        // the array depend on that order. retry(1) resubscribes the whole zip once after an error,
        // and pieces stored during the first attempt then come from the cache. getSocialHistory
        // ends on the UI scheduler, which is why it is moved back to io before joining the zip.
        return Observable.zip(
                cacheManager.getOrEmpty("countries")
                        .switchIfEmpty(uidService.getCountries()
                                .retryWhen(Retry.increasingDelay())
                                .doOnNext(this::storeCountries)),
                cacheManager.getOrEmpty("titles")
                        .switchIfEmpty(uidService.getTitles()
                                .retryWhen(Retry.increasingDelay())
                                .doOnNext(this::storeTitles)),
                cacheManager.getOrEmpty("titles under eighteen")
                        .switchIfEmpty(uidService.getUnder18Titles()
                                .retryWhen(Retry.increasingDelay())
                                .doOnNext(this::storeUnder18Titles)),
                cacheManager.getOrEmpty("genders")
                        .switchIfEmpty(uidService.getGenders()
                                .retryWhen(Retry.increasingDelay())
                                .doOnNext(this::storeGenders)),
                cacheManager.getOrEmpty("timezones")
                        .switchIfEmpty(uidService.getTimezones().toObservable()
                                .retryWhen(Retry.increasingDelay())
                                .doOnNext(this::storeTimezones)),
                cacheManager.getOrEmpty("medicalConditions")
                        .switchIfEmpty(uidService.getMedicalConditions()
                                .retryWhen(Retry.increasingDelay())
                                .doOnNext(this::storeMedicalConditions)),
                cacheManager.getOrEmpty("allergies")
                        .switchIfEmpty(uidService.getAllergies()
                                .retryWhen(Retry.increasingDelay())
                                .doOnNext(this::storeAllergies)),
                cacheManager.getOrEmpty("medicines")
                        .switchIfEmpty(uidService.getMedicines()
                                .retryWhen(Retry.increasingDelay())
                                .doOnNext(this::storeMedicines)),
                this.getSocialHistory().observeOn(schedulerProvider.io()),
                (countries, titles, under18Titles, genders, timezones, medicalConditions, allergies, medicines,
                        socialHistory) -> new Object[]{countries, titles, under18Titles, genders, timezones,
                        medicalConditions, allergies, medicines, socialHistory})
                .retry(1)
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Observable<DcaAllSocialHistoryOptions> getSocialHistory() {
        Observable<List> smoking = cacheManager.getOrEmpty("smokingOptions");
        Observable<List> drinking = cacheManager.getOrEmpty("drinkingOptions");

        // Both cached lists are needed, because zipWith completes without a value if either lookup
        // is empty, and that sends control to the service fetch. Example: smoking options are
        // cached but drinking options are absent, so the zip is empty and both lists are fetched
        // again.
        return smoking.zipWith(drinking, (smokingOptions, drinkingOptions) -> {
                    DcaAllSocialHistoryOptions options = new DcaAllSocialHistoryOptions();
                    options.setSmokingOptions(smokingOptions);
                    options.setDrinkingOptions(drinkingOptions);
                    return options;
                })
                .switchIfEmpty(uidService.getSocialHistoryOptions()
                        .retryWhen(Retry.increasingDelay())
                        .doOnNext(this::storeSocialHistory))
                .observeOn(schedulerProvider.ui());
    }

    private void storeTimezones(Map timezones) {
        addToCache("timezones", timezones);
    }

    private void storeCountries(List countries) {
        addToCache("countries", countries);
    }

    private void storeMedicines(List medicines) {
        addToCache("medicines", medicines);
    }

    private void storeMedicalConditions(List medicalConditions) {
        addToCache("medicalConditions", medicalConditions);
    }

    private void storeGenders(List genders) {
        addToCache("genders", genders);
    }

    private void storeAllergies(List allergies) {
        addToCache("allergies", allergies);
    }

    private void storeTitles(List titles) {
        addToCache("titles", titles);
    }

    private void storeUnder18Titles(List under18Titles) {
        addToCache("titles under eighteen", under18Titles);
    }

    private void storeSocialHistory(DcaAllSocialHistoryOptions allSocialHistoryOptions) {
        // Null or empty lists are not cached. If the service returns no drinking options, the next
        // getSocialHistory call finds that key missing and fetches again.
        if (Guard.notNullOrEmpty(allSocialHistoryOptions.getDrinkingOptions())) {
            addToCache("drinkingOptions", allSocialHistoryOptions.getDrinkingOptions());
        }

        if (Guard.notNullOrEmpty(allSocialHistoryOptions.getSmokingOptions())) {
            addToCache("smokingOptions", allSocialHistoryOptions.getSmokingOptions());
        }
    }

    /**
     * Every store method funnels through here, using the key strings that getUserIndependentData
     * and getSocialHistory read back.
     */
    private void addToCache(String key, Object object) {
        cacheManager.put(key, object);
    }

    /**
     * Each public static helper below delegates to one store method, and the key it writes follows
     * from that method rather than from the helper's name; for example, handleCachedList writes
     * "titles".
     */
    public static void handleFetchedList(DcaUserIndependentDataManager manager, List countries) {
        manager.storeCountries(countries);
    }

    public static void handleCachedList(DcaUserIndependentDataManager manager, List titles) {
        manager.storeTitles(titles);
    }

    public static void handleLoadedList(DcaUserIndependentDataManager manager, List under18Titles) {
        manager.storeUnder18Titles(under18Titles);
    }

    public static void handleReceivedList(DcaUserIndependentDataManager manager, List genders) {
        manager.storeGenders(genders);
    }

    /**
     * Writes under "timezones", the only entry cached as a Map rather than a List.
     */
    public static void handleFetchedMap(DcaUserIndependentDataManager manager, Map timezones) {
        manager.storeTimezones(timezones);
    }

    public static void handleSyncedList(DcaUserIndependentDataManager manager, List medicalConditions) {
        manager.storeMedicalConditions(medicalConditions);
    }

    public static void handleStoredList(DcaUserIndependentDataManager manager, List allergies) {
        manager.storeAllergies(allergies);
    }

    public static void handleUpdatedList(DcaUserIndependentDataManager manager, List medicines) {
        manager.storeMedicines(medicines);
    }

    /**
     * Applies the same non-empty checks as a fetched social-history result.
     */
    public static void handleSocialHistoryOptions(DcaUserIndependentDataManager manager,
                                                  DcaAllSocialHistoryOptions allSocialHistoryOptions) {
        manager.storeSocialHistory(allSocialHistoryOptions);
    }
}
