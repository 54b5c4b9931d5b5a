/*
 * Fetches the home page content in one Single from the relative patient/homePage path.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.webservice.entities.HomePageContentSchema;

import io.reactivex.Single;
import retrofit2.http.GET;

public interface HomePageService {

    @GET("patient/homePage")
    Single<HomePageContentSchema> getHomePageContent();
}
