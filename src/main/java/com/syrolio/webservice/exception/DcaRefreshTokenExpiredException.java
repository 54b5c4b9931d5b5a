package com.syrolio.webservice.exception;

/**
 * Published on the event bus when the refresh token can no longer be used, so the user must log
 * in again.
 */
public class DcaRefreshTokenExpiredException extends RuntimeException {

    public DcaRefreshTokenExpiredException(String message) {
        super(message);
    }

    public DcaRefreshTokenExpiredException(Throwable cause) {
        super(cause);
    }
}
