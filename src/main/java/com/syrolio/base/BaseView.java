package com.syrolio.base;

/**
 * A screen that shows the loader and the outcome of a failed request
 * (see {@code webservice.retrofit.ResultWrapper}).
 */
public interface BaseView {

    void showLoader();

    void dismissLoader();

    /**
     * The server answered with an error; errorMessage is its raw body or the exception message.
     */
    void onServerError(String errorMessage);

    void onTimeout();

    void onNoNetworkError();

    /**
     * The request failed on this side before or after the call, for example while parsing.
     */
    void onClientError(String errorMessage);
}
