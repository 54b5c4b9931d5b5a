/*
 * Both token requests POST form-encoded fields to the same Token path; the grant_type field tells
 * the server whether credentials or a refresh token are being exchanged.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.webservice.entities.DcaToken;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Token endpoint of the authorization host. The "@" header tells TokenValidityChecker to send no
 * Authorization header.
 */
public interface AuthService {

    /**
     * Login is exposed as an Observable, which for a Retrofit call emits one DcaToken and
     * completes.
     */
    @FormUrlEncoded
    @Headers("@: NoAuth")
    @POST("Token")
    Observable<DcaToken> login(@Field("username") String username,
                               @Field("password") String password,
                               @Field("client_id") String clientId,
                               @Field("client_secret") String clientSecret,
                               @Field("grant_type") String grantType,
                               @Field("version") String version);

    /**
     * The refresh needs no username or password, only the refresh token and the client fields.
     */
    @FormUrlEncoded
    @Headers("@: NoAuth")
    @POST("Token")
    Single<DcaToken> refreshToken(@Field("refresh_token") String refreshToken,
                                  @Field("client_id") String clientId,
                                  @Field("client_secret") String clientSecret,
                                  @Field("grant_type") String grantType,
                                  @Field("version") String version);
}
