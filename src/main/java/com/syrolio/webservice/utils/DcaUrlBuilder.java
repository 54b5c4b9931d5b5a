package com.syrolio.webservice.utils;

/**
 * Builds full URLs of the main API host from a path.
 */
public final class DcaUrlBuilder {

    public static final String SERVER_URL = "https://api.telehealth.example";

    private DcaUrlBuilder() {
    }

    /**
     * Appends the path (which starts with "/") to the API host.
     */
    public static String formUrl(String path) {
        return SERVER_URL + path;
    }
}
