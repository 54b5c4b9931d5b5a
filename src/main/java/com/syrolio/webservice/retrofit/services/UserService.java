/*
 * Reads the patient profile and updates its address, email and phone numbers; each update is a PUT
 * whose Completable finishes on a 2xx answer.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.webservice.entities.DcaAddress;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.entities.EmailSchema;
import com.syrolio.webservice.entities.OtherPhoneSchema;
import com.syrolio.webservice.entities.PhoneSchema;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

public interface UserService {

    /**
     * UserRepository wraps this read with a retryWhen policy.
     */
    @GET("patient/profile")
    Single<DcaUser> getUser();

    @PUT("patient/profile/address")
    Completable updateUserAddress(@Body DcaAddress address);

    @PUT("patient/profile/email")
    Completable updateEmail(@Body EmailSchema email);

    @PUT("patient/profile/mobilePhone")
    Completable updateMobilePhone(@Body PhoneSchema phone);

    /**
     * The other phone has its own schema and path, separate from the mobile phone.
     */
    @PUT("patient/profile/otherPhone")
    Completable updateOtherPhone(@Body OtherPhoneSchema otherPhone);
}
