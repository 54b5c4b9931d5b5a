package com.syrolio.webservice.exception;

/**
 * Checked exception of the legacy request layer. It carries only a message.
 */
public class DcaException extends Exception {

    public DcaException(String message) {
        super(message);
    }
}
