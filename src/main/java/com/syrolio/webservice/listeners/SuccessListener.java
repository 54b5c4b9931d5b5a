/*
 * Callback for a successful result only, with no error method.
 */
package com.syrolio.webservice.listeners;

public interface SuccessListener<T> {

    void onSuccess(T result);
}
