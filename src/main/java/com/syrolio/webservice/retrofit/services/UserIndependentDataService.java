/*
 * Most lists come as Observables, which for a Retrofit call emit one list and complete; only
 * timezones use a Single.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.webservice.entities.DcaAllSocialHistoryOptions;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaGender;
import com.syrolio.webservice.entities.DcaMedicalHistoryItem;
import com.syrolio.webservice.entities.DcaTimezone;
import com.syrolio.webservice.entities.DcaTitle;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.http.GET;

/**
 * Reference data that is the same for every user.
 */
public interface UserIndependentDataService {

    @GET("country")
    Observable<List<DcaCountry>> getCountries();

    @GET("title")
    Observable<List<DcaTitle>> getTitles();

    @GET("title/under18")
    Observable<List<DcaTitle>> getUnder18Titles();

    @GET("gender")
    Observable<List<DcaGender>> getGenders();

    /**
     * The timezones arrive as one map from a String key to a list of DcaTimezone, not as a flat
     * list.
     */
    @GET("country/timezones")
    Single<Map<String, List<DcaTimezone>>> getTimezones();

    /**
     * Medical conditions, allergies and medicines share the DcaMedicalHistoryItem type and differ
     * only in path.
     */
    @GET("medicalHistory/medicalConditions")
    Observable<List<DcaMedicalHistoryItem>> getMedicalConditions();

    @GET("medicalHistory/allergies")
    Observable<List<DcaMedicalHistoryItem>> getAllergies();

    @GET("medicalHistory/medicines")
    Observable<List<DcaMedicalHistoryItem>> getMedicines();

    /**
     * Social history options arrive as one combined object rather than a list.
     */
    @GET("medicalHistory/socialHistoryOptions")
    Observable<DcaAllSocialHistoryOptions> getSocialHistoryOptions();
}
