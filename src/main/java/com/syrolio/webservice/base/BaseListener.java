package com.syrolio.webservice.base;

/**
 * Callback of the legacy AsyncTask requests: the parsed response, a server error message, or a
 * missing network connection.
 */
public interface BaseListener<T> {

    void onResponse(T response);

    void onError(String errorMessage);

    void onNoNetworkError();
}
