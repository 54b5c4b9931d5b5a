/*
 * Serves country and timezone reference data cache first: fetchCountries reads the cached list and
 * only on a miss asks the server, drops null entries and stores the result, so the synchronous
 * getters can read the same list later. The synchronous getters never fetch; before a fetch or the
 * start-up preload fills the cache they see an empty list. Static matchers compare a country by
 * id, name, ISO code or dial code.
 */
package com.syrolio.managers;

import androidx.core.util.Pair;

import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaTimezone;
import com.syrolio.webservice.retrofit.services.UserIndependentDataService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Countries from the cache under "countries", or from the server on a miss; timezones likewise
 * under "timezones", the keys DcaUserIndependentDataManager fills at start-up.
 */
@Singleton
public class CountriesManager implements CountriesManagerContract {

    /**
     * Cache keys shared with the start-up preload; changing either makes this class miss the
     * preloaded data and refetch.
     */
    private static final String COUNTRIES = "countries";
    private static final String TIMEZONES = "timezones";

    private final CacheManager cacheManager;
    private final UserIndependentDataService uidService;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public CountriesManager(CacheManager cacheManager, UserIndependentDataService uidService,
                            SchedulerProvider schedulerProvider) {
        this.cacheManager = cacheManager;
        this.uidService = uidService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Observable<List<DcaCountry>> fetchCountries() {
        // A cache hit emits the stored list as is; only the server path runs mapCountries and
        // writes the cleaned list back, so nulls never reach the cache from here. Results are
        // observed on the UI scheduler.
        return cacheManager.<List<DcaCountry>>getOrEmpty(COUNTRIES)
                .switchIfEmpty(uidService.getCountries()
                        .map(CountriesManager::mapCountries)
                        .doOnNext(countries -> handleCountries(this, countries)))
                .observeOn(schedulerProvider.ui());
    }

    /**
     * The countries a prescription can be delivered to: those in the EU list.
     */
    @Override
    public Observable<List<DcaCountry>> fetchAvailableCountriesForOrdering() {
        // Builds a new list rather than filtering in place, so the cached list is left unchanged;
        // the order follows the source list.
        return fetchCountries().map(countries -> {
            List<DcaCountry> ordering = new ArrayList<>();
            for (DcaCountry country : countries) {
                if (country.isEU()) {
                    ordering.add(country);
                }
            }
            return ordering;
        });
    }

    @Override
    public Observable<Pair<List<DcaCountry>, Map<String, List<DcaTimezone>>>> fetchCountriesWithTimezones() {
        // Same cache-first pattern as countries; the server result is cached unchanged, with no
        // null filtering.
        Observable<Map<String, List<DcaTimezone>>> timezones = cacheManager.<Map<String, List<DcaTimezone>>>getOrEmpty(TIMEZONES)
                .switchIfEmpty(uidService.getTimezones().toObservable()
                        .doOnNext(result -> cacheManager.put(TIMEZONES, result)));
        // zipWith pairs each countries emission with a timezones emission in order, so the pair
        // comes only once both sources have emitted.
        return fetchCountries().zipWith(timezones, Pair::new);
    }

    @Override
    public Single<DcaCountry> getCountryByName(String countryName) {
        // firstOrError ends with NoSuchElementException when no country has exactly that name,
        // since the name match is case-sensitive.
        return fetchCountries()
                .flatMap(countries -> Observable.fromIterable(countries))
                .filter(country -> matchesCountryName(countryName, country))
                .firstOrError();
    }

    @Override
    public int getCountryIndexById(String countryId, List<DcaCountry> countries) {
        // A null id or list gives -1 without looping; the id match ignores case, so "ch" finds a
        // country with id "CH" at position 2 and returns 2.
        if (countryId != null && countries != null) {
            for (int i = 0; i < countries.size(); i++) {
                if (matchesCountryId(countryId, countries.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Null when the countries are not cached yet or none has the id.
     */
    @Override
    public String getCountryNameByIdFromCache(String countryId) {
        // Reads only the cache and never triggers a fetch, so an empty cache gives null even for a
        // valid id.
        for (DcaCountry country : cachedCountries()) {
            if (matchesCountryId(countryId, country)) {
                return country.getCountryName();
            }
        }
        return null;
    }

    @Override
    public ArrayList<String> getPhonePrefixesLongFormat() {
        // These list getters all read the cached countries through cachedCountries, so they return
        // whatever ModelManager builds from an empty list before the cache is filled.
        return ModelManager.getPhonePrefixesLongFormat(cachedCountries());
    }

    @Override
    public ArrayList<String> getPhonePrefixesShortFormat() {
        return ModelManager.getPhonePrefixesShortFormat(cachedCountries());
    }

    @Override
    public ArrayList<String> getPhoneCountryCodes() {
        return ModelManager.getPhoneCountryCodes(cachedCountries());
    }

    @Override
    public ArrayList<String> getCountryNames() {
        return ModelManager.getCountryNames(cachedCountries());
    }

    @Override
    public ArrayList<String> getCountryNames(List<DcaCountry> countries) {
        return ModelManager.getCountryNames(countries);
    }

    @Override
    public void onActivityDestroy() {
    }

    /**
     * Wraps a cache miss as an immutable empty list so callers can loop without a null check.
     */
    private List<DcaCountry> cachedCountries() {
        List<DcaCountry> countries = cacheManager.get(COUNTRIES);
        return countries == null ? Collections.emptyList() : countries;
    }

    /**
     * Takes a raw List and stores it as given under the countries key, replacing any earlier list.
     */
    public static void handleCountries(CountriesManager manager, List countries) {
        manager.cacheManager.put(COUNTRIES, countries);
    }

    /**
     * Drops null entries from the server list.
     */
    public static List<DcaCountry> mapCountries(List countries) {
        // Casts each non-null element to DcaCountry; the result is a new ArrayList, so later
        // changes to it do not touch the server list.
        List<DcaCountry> result = new ArrayList<>();
        for (Object country : countries) {
            if (country != null) {
                result.add((DcaCountry) country);
            }
        }
        return result;
    }

    public static boolean matchesCountryCode(String isoCode, DcaCountry country) {
        // ISO codes match ignoring case: "de" matches "DE". A null code never matches.
        return isoCode != null && isoCode.equalsIgnoreCase(country.getIsoCode());
    }

    public static boolean matchesCountryName(String countryName, DcaCountry country) {
        // Names match exactly, case included, so "germany" does not match "Germany".
        return countryName != null && countryName.equals(country.getCountryName());
    }

    public static boolean matchesCountryId(String countryId, DcaCountry country) {
        // Unlike the other matchers, this one also accepts a null country and returns false for
        // it.
        return countryId != null && country != null && countryId.equalsIgnoreCase(country.getCountryId());
    }

    public static boolean matchesDialCode(String dialCode, DcaCountry country) {
        // Both codes are compared with every "+" removed, so "+41" matches "41"; a null on either
        // side gives false.
        return dialCode != null && country.getPhoneCode() != null
                && dialCode.replace("+", "").equals(country.getPhoneCode().replace("+", ""));
    }
}
