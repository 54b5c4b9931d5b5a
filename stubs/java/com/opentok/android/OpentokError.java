// Stand-in for the OpenTok/Vonage Video Android SDK (not served): OpentokError.
package com.opentok.android;

public class OpentokError {
    private final String message;

    public OpentokError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
