/*
 * Unit test of the TokenValidityChecker interceptor on a bare OkHttp client. A second interceptor
 * records the request it receives and answers 200 itself, so the test sees exactly what the
 * checker passed on. A request with the "@: NoAuth" header loses both that header and
 * Authorization, while a request without it keeps its Authorization.
 */
package com.syrolio.webservice.retrofit.interceptors

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TokenValidityCheckerTest {

    private fun send(request: Request): Request {
        var seen: Request? = null
        val client = OkHttpClient.Builder()
            .addInterceptor(TokenValidityChecker())
            .addInterceptor(Interceptor { chain ->
                seen = chain.request()
                // Answering here ends the chain, so no request reaches the network.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody()).build()
            })
            .build()
        client.newCall(request).execute().close()
        return seen!!
    }

    @Test
    fun marker_header_drops_authorization_and_is_never_passed_on() {
        val marked = send(Request.Builder().url("http://127.0.0.1/x").header("Authorization", "Bearer t").header("@", "NoAuth").build())
        assertNull(marked.header("Authorization"))
        assertNull(marked.header("@"))

        val plain = send(Request.Builder().url("http://127.0.0.1/x").header("Authorization", "Bearer t").build())
        assertEquals("Bearer t", plain.header("Authorization"))
    }
}
