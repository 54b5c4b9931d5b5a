/*
 * Declares the sign-up calls: requesting a one-time access code, checking activation status by
 * reference number, verifying an activation code, and reading the patient's plan and family.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.webservice.entities.ActivationCode;
import com.syrolio.webservice.entities.ActivationCodeVerification;
import com.syrolio.webservice.entities.DcaFamily;
import com.syrolio.webservice.entities.DcaPlan;
import com.syrolio.webservice.entities.DcaRequestOtp;
import com.syrolio.webservice.entities.PatientActivationStatus;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SignUpService {

    /**
     * Completes on a 2xx answer with nothing returned; the code itself is not part of the
     * response.
     */
    @POST("patient/signup/requestOneTimeAccessCode")
    Completable requestOneTimeAccessCode(@Body DcaRequestOtp otpRequest);

    @GET("patient/signup/activationStatus")
    Single<PatientActivationStatus> checkPatientActivationStatus(@Query("referenceNumber") String referenceNumber);

    /**
     * Unlike the code request, verification returns an ActivationCodeVerification body.
     */
    @POST("patient/signup/verifyActivationCode")
    Single<ActivationCodeVerification> verifyActivationCode(@Body ActivationCode activationCode);

    @GET("patient/plan")
    Single<DcaPlan> getPatientPlan();

    @GET("patient/family")
    Single<DcaFamily> getFamily();
}
