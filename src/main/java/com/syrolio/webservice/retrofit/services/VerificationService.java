/*
 * Reads the verification status in one Single from a relative path.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.webservice.entities.DcaGetVerification;

import io.reactivex.Single;
import retrofit2.http.GET;

/**
 * The patient's identity verification state.
 */
public interface VerificationService {

    @GET("patient/verification/status")
    Single<DcaGetVerification> getVerificationStatus();
}
