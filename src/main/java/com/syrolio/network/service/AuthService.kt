/*
 * Retrofit declaration of the token request: credentials and client details go out as form fields,
 * and the reply is parsed as TokenDto.
 */
package com.syrolio.network.service

import com.syrolio.network.model.TokenDto
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Token endpoint of the authorization host.
 */
interface AuthService {

    /**
     * Form-encoded POST to the relative path Token; as a suspend call it throws on an error
     * response.
     */
    @FormUrlEncoded
    @POST("Token")
    suspend fun authenticate(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("grant_type") grantType: String,
        @Field("version") version: String
    ): TokenDto
}
