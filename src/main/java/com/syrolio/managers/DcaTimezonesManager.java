package com.syrolio.managers;

import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.entities.DcaTimezone;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.retrofit.services.UserIndependentDataService;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Timezones from the server, kept in the cache under "timezones" (the key the start-up preload
 * fills). A failed fetch falls back to the cached map.
 */
public class DcaTimezonesManager implements TimezonesManager {

    static final String TIMEZONES = "timezones";

    private final CacheManager cacheManager;
    private final UserIndependentDataService uidService;
    private final SchedulerProvider schedulerProvider;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public DcaTimezonesManager(CacheManager cacheManager, UserIndependentDataService uidService,
                               SchedulerProvider schedulerProvider) {
        this.cacheManager = cacheManager;
        this.uidService = uidService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void fetchTimezones(final RequestListener<Map<String, List<DcaTimezone>>> listener) {
        disposables.add(uidService.getTimezones()
                .doOnSuccess(timezones -> handleTimezones(this, timezones))
                .onErrorResumeNext(throwable -> onTimezonesError(this, throwable))
                .observeOn(schedulerProvider.ui())
                .subscribe(listener::onResponse, throwable -> listener.onError(throwable.getMessage())));
    }

    /**
     * The country's timezones, or an empty list when the map has none for it.
     */
    @Override
    public List<DcaTimezone> getTimezonesForCountryId(String countryId, Map<String, List<DcaTimezone>> timezones) {
        List<DcaTimezone> countryTimezones = timezones == null || countryId == null ? null : timezones.get(countryId);
        return countryTimezones == null ? new ArrayList<>() : countryTimezones;
    }

    /**
     * Looks the id up in every country of the cached map; null when it is not there.
     */
    @Override
    public String getTimezoneNameById(String timezoneId) {
        Map<String, List<DcaTimezone>> timezones = cacheManager.get(TIMEZONES);
        if (timezones == null || timezoneId == null) {
            return null;
        }
        for (List<DcaTimezone> countryTimezones : timezones.values()) {
            if (countryTimezones == null) {
                continue;
            }
            for (DcaTimezone timezone : countryTimezones) {
                if (timezone != null && timezoneId.equalsIgnoreCase(timezone.getTimezoneId())) {
                    return timezone.getTimezoneName();
                }
            }
        }
        return null;
    }

    @Override
    public void onActivityDestroy() {
        disposables.clear();
    }

    public static void handleTimezones(DcaTimezonesManager manager, Map timezones) {
        manager.cacheManager.put(TIMEZONES, timezones);
    }

    /**
     * The cached map when there is one, otherwise the error itself.
     */
    public static Single<Map<String, List<DcaTimezone>>> onTimezonesError(DcaTimezonesManager manager, Throwable throwable) {
        Map<String, List<DcaTimezone>> cached = manager.cacheManager.get(TIMEZONES);
        return cached != null ? Single.just(cached) : Single.error(throwable);
    }
}
