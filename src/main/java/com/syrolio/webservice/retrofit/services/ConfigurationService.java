/*
 * Fetches the server configuration as one Single from the relative configuration path.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.webservice.entities.Configuration;

import io.reactivex.Single;
import retrofit2.http.GET;

public interface ConfigurationService {

    @GET("configuration")
    Single<Configuration> getConfiguration();
}
