/*
 * Sends the parts of profile completion and reads back its status.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.domain.model.DcaProfileCompletionStatus;
import com.syrolio.webservice.entities.DcaContact;
import com.syrolio.webservice.entities.DcaContactDetails;
import com.syrolio.webservice.entities.DcaGpDetails;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface ProfileCompletionService {

    /**
     * Sent as a POST, although the other two detail updates here use PUT.
     */
    @POST("patient/profileCompletion/emergencyContactDetails")
    Completable putEmergencyContactDetails(@Body DcaContact contact);

    @PUT("patient/profileCompletion/contactDetails")
    Completable putContactDetails(@Body DcaContactDetails contactDetails);

    @PUT("patient/profileCompletion/gpDetails")
    Completable putGpDetails(@Body DcaGpDetails gpDetails);

    /**
     * The only read here; it returns the completion status as one DcaProfileCompletionStatus.
     */
    @GET("patient/profileCompletion/status")
    Single<DcaProfileCompletionStatus> getProfileCompletionStatus();
}
