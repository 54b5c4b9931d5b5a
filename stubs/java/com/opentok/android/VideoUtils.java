// Stand-in for the OpenTok/Vonage Video Android SDK (not served): VideoUtils.
package com.opentok.android;

public class VideoUtils {
    public static class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
