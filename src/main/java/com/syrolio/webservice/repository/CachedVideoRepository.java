package com.syrolio.webservice.repository;

import com.syrolio.webservice.retrofit.services.VideoService;

import javax.inject.Inject;

/**
 * Video session source built on the same service as VideoRepository.
 */
public class CachedVideoRepository extends VideoRepository {

    @Inject
    public CachedVideoRepository(VideoService service) {
        super(service);
    }
}
