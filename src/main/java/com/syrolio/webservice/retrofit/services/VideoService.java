/*
 * Gets video session data for a country code, which is passed as a query parameter and left out
 * when null.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.models.appointment.VonageSessionData;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VideoService {

    @GET("video/session")
    Single<VonageSessionData> getSession(@Query("countryCode") String countryCode);
}
