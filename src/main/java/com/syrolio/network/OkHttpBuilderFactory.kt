/*
 * Builds the OkHttp client configuration that the app's Retrofit instances share. Each call to
 * get() returns a new builder with a connection pool, pinned certificates, timeouts and three
 * application interceptors. The interceptors run in the order they are added: backend host, then
 * logging, then headers. The header interceptor reads the access token from UserSessionStore on
 * every request, so a token stored after the client is built is still sent. Each private helper is
 * a top-level function that makes a new instance per call.
 */
package com.syrolio.network

import com.syrolio.datastore.sharedPref.UserSessionStore
import com.syrolio.network.constants.NetworkConstants.API_VERSION
import com.syrolio.network.constants.NetworkConstants.CONTENT_TYPE
import com.syrolio.network.constants.NetworkConstants.KEEP_ALIVE
import com.syrolio.network.constants.NetworkConstants.POOL_SIZE
import com.syrolio.network.constants.NetworkConstants.REQUEST_HEADER_AUTHORIZATION
import com.syrolio.network.constants.NetworkConstants.REQUEST_HEADER_CONTENT_TYPE
import com.syrolio.network.constants.NetworkConstants.REQUEST_HEADER_VERSION
import com.syrolio.network.constants.NetworkConstants.SSL_AUTH_KEY
import com.syrolio.network.constants.NetworkConstants.SSL_AUTH_KEY_FALLBACK
import com.syrolio.network.constants.NetworkConstants.SSL_KEY
import com.syrolio.network.constants.NetworkConstants.SSL_KEY_FALLBACK
import com.syrolio.network.constants.NetworkConstants.SSL_SERVER_AUTH_URL
import com.syrolio.network.constants.NetworkConstants.SSL_SERVER_URL
import com.syrolio.network.constants.NetworkConstants.TIMEOUT
import com.syrolio.network.constants.NetworkConstants.TOKEN_TYPE
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.ConnectionPool
import okhttp3.Interceptor
import com.syrolio.webservice.retrofit.interceptors.BackendHostInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

internal class OkHttpBuilderFactory(
    private val userSessionStore: UserSessionStore
) {
    fun get(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
            .connectionPool(ConnectionPool(POOL_SIZE, KEEP_ALIVE, TimeUnit.MILLISECONDS))
            .addInterceptor(BackendHostInterceptor())
            .addInterceptor(logInterceptor())
            .addInterceptor(headerInterceptor(userSessionStore))
            .certificatePinner(certificatePinner())
            .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
    }
}

private fun logInterceptor(): HttpLoggingInterceptor =
    HttpLoggingInterceptor()
        .apply {
            // BASIC logs only the request and response lines, without headers or bodies.
            level = HttpLoggingInterceptor.Level.BASIC
        }

/**
 * Each host gets two pins, and OkHttp accepts a connection when any pin for that host matches a
 * certificate in the chain. Either key alone is therefore enough, and hosts with no pins are not
 * checked.
 */
private fun certificatePinner(): CertificatePinner = CertificatePinner.Builder()
    .add(SSL_SERVER_URL, SSL_KEY)
    .add(SSL_SERVER_URL, SSL_KEY_FALLBACK)
    .add(SSL_SERVER_AUTH_URL, SSL_AUTH_KEY)
    .add(SSL_SERVER_AUTH_URL, SSL_AUTH_KEY_FALLBACK)
    .build()

private fun headerInterceptor(
    userSessionStore: UserSessionStore
) = Interceptor { chain ->
    val requestBuilder = chain.request().newBuilder()
        .header(REQUEST_HEADER_CONTENT_TYPE, CONTENT_TYPE)
        .addHeader(REQUEST_HEADER_VERSION, API_VERSION)

    // With no stored token the request goes out without Authorization; a token abc becomes the
    // value Bearer abc.
    userSessionStore.getAccessToken()?.let {
        requestBuilder.addHeader(REQUEST_HEADER_AUTHORIZATION, "$TOKEN_TYPE $it")
    }

    chain.proceed(requestBuilder.build())
}

/**
 * Adds the same headers as the client's header interceptor to one call.
 */
fun headerIntercept(userSessionStore: UserSessionStore, chain: Interceptor.Chain): okhttp3.Response =
    headerInterceptor(userSessionStore).intercept(chain)
