package com.syrolio.managers;

import androidx.core.util.Pair;

import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaTimezone;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The country reference data. The list getters read the countries cached by fetchCountries.
 */
public interface CountriesManagerContract extends DcaAsyncTaskContract {

    Observable<List<DcaCountry>> fetchCountries();

    Observable<List<DcaCountry>> fetchAvailableCountriesForOrdering();

    Observable<Pair<List<DcaCountry>, Map<String, List<DcaTimezone>>>> fetchCountriesWithTimezones();

    Single<DcaCountry> getCountryByName(String countryName);

    /**
     * Position of the country with the id in the list, or -1.
     */
    int getCountryIndexById(String countryId, List<DcaCountry> countries);

    String getCountryNameByIdFromCache(String countryId);

    ArrayList<String> getPhonePrefixesLongFormat();

    ArrayList<String> getPhonePrefixesShortFormat();

    ArrayList<String> getPhoneCountryCodes();

    ArrayList<String> getCountryNames();

    ArrayList<String> getCountryNames(List<DcaCountry> countries);
}
