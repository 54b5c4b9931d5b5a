package com.syrolio.webservice.listeners;

/**
 * Result callback of a manager request.
 */
public interface RequestListener<T> {

    void onResponse(T result);

    void onError(String errorMessage);
}
