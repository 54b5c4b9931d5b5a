/*
 * Requests a video session for a country code through VideoService and converts the response in a
 * map step. It keeps its own service field instead of extending Repository.
 */
package com.syrolio.webservice.repository;

import androidx.annotation.NonNull;

import com.syrolio.activities.upload.DispatchFunction;
import com.syrolio.models.appointment.VonageSessionData;
import com.syrolio.webservice.retrofit.services.VideoService;

import io.reactivex.Single;

import javax.inject.Inject;

public class VideoRepository{

    private final VideoService service;

    @Inject
    public VideoRepository(VideoService service) {
        this.service = service;
    }


    public Single<VonageSessionData> getSession(@NonNull String countryCode) {
        return service.getSession(countryCode).map(new DispatchFunction(9));
    }
}
