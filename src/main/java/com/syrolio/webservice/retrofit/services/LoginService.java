/*
 * Declares calls made around sign-in, as Observables that each emit one parsed body.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.webservice.entities.DcaPlanBenefit;
import com.syrolio.webservice.entities.DcaTechnicalSupportInfo;
import com.syrolio.webservice.entities.DcaUser;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface LoginService {

    /**
     * Uses the same profile path as UserService.getUser, exposed as an Observable here.
     */
    @GET("patient/profile")
    Observable<DcaUser> getUser();

    /**
     * Each id is sent as its own "id" query parameter.
     */
    @GET("planBenefits")
    Observable<List<DcaPlanBenefit>> getPlanBenefits(@Query("id") String[] ids);

    /**
     * Carries the same "@: NoAuth" header as the AuthService token calls.
     */
    @Headers("@: NoAuth")
    @GET("technicalSupportInfo")
    Observable<DcaTechnicalSupportInfo> getTechnicalSupportInfo();
}
