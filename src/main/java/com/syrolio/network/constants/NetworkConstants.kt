/*
 * Central network constants: hosts, header names, timeouts, pool settings and certificate pins,
 * used by the OkHttp factory and the DI module. Most are compile-time constants; the rest are
 * computed once, when the object is first accessed.
 */
package com.syrolio.network.constants

object NetworkConstants {
    const val PARAM_USER_AGENT = "User-Agent"
    const val PROPERTY_HTTP_AGENT = "http.agent"
    /**
     * Reads the http.agent system property once, when the object initialises, so later changes to
     * that property are not reflected.
     */
    val USER_AGENT: String = String.format("Agent: %s | Version: %s", System.getProperty(PROPERTY_HTTP_AGENT), "")

    private const val SHA256 = "sha256/"
    const val SERVER_URL = "https://api.telehealth.example"
    const val SERVER_TOKEN_URL = "https://auth.telehealth.example"
    const val MOCK_URL = "https://YOUR_MOCK_SERVER_ID.mock.pstmn.io"
    const val API_URL = "/api"
    const val API_VERSION = "24"
    const val TOKEN_TYPE = "Bearer"
    const val GRANT_TYPE = "password"
    const val TOKEN_URL_RETROFIT = "$SERVER_TOKEN_URL/"
    const val SERVER_URL_RETROFIT = "$SERVER_URL$API_URL/"
    const val CONTENT_TYPE = "application/json;charset=UTF-8"
    const val REQUEST_HEADER_AUTHORIZATION = "Authorization"
    const val REQUEST_HEADER_CONTENT_TYPE = "Content-Type"
    const val REQUEST_HEADER_VERSION = "Version"
    const val REQUEST_HEADER_ACCEPT = "Accept"
    const val NO_AUTH = "@: NoAuth"
    const val RETROFIT_ANNOTATION = "@"
    const val ANNOTATION_VALUE_NO_AUTH = "NoAuth"

    // Timeout
    const val TIMEOUT = 30L // seconds
    /**
     * These two are in milliseconds, unlike TIMEOUT, which is in seconds.
     */
    const val CONNECTION_TIMEOUT = 60000L // 1 minute
    const val READ_TIMEOUT = 90000L // 1.5 minutes
    const val POOL_SIZE = 5
    const val KEEP_ALIVE = 300000L // 5 minutes

    // SSL
    const val SSL_KEY = "${SHA256}cvm7WPuIPxpWeCiBZelTKB4gqvkZXPKlxQLoZ2Ip22o="
    const val SSL_KEY_FALLBACK = "${SHA256}WhF5ABBbC/QvPXkmTfvQ5RAiU7yRKWkbLOmjT7kqLIA="
    const val SSL_AUTH_KEY = "${SHA256}7QR+PL199efZL9DWT3igtcng7gFXmT2HImVJ9SOxwvU="
    const val SSL_AUTH_KEY_FALLBACK = "${SHA256}7TcKr2Ze/BIFOGbmAUuvXxWst5S5SnvxB9mUJqaCzUA="

    /**
     * Strips the scheme to give the bare host the certificate pinner expects, here
     * api.telehealth.example.
     */
    val SSL_SERVER_URL = SERVER_URL.replace(Regex("https://"), "")
    val SSL_SERVER_AUTH_URL = SERVER_TOKEN_URL.replace(Regex("https://"), "")
}
