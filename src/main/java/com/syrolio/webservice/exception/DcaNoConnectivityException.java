package com.syrolio.webservice.exception;

/**
 * Raised when a request is not attempted or retried because the device has no network.
 */
public class DcaNoConnectivityException extends RuntimeException {

    public static final String MESSAGE = "No network available!";

    public DcaNoConnectivityException() {
        super(MESSAGE);
    }
}
