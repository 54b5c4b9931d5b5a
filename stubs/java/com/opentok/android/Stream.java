// Stand-in for the OpenTok/Vonage Video Android SDK (not served): Stream, a remote feed in a session.
package com.opentok.android;

public class Stream implements Comparable<Object> {
    private final String streamId;
    private final String name;

    public Stream(String streamId, String name) {
        this.streamId = streamId;
        this.name = name;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(Object other) {
        if (!(other instanceof Stream)) {
            return -1;
        }
        return streamId.compareTo(((Stream) other).streamId);
    }

    @Override
    public String toString() {
        return "Stream(" + streamId + ", " + name + ")";
    }
}
