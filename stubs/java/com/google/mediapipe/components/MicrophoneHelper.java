// Stand-in for MediaPipe (not served): MicrophoneHelper. Records nothing.
package com.google.mediapipe.components;

public class MicrophoneHelper {
    private boolean recording;

    /** Library-internal task body: the recording loop ends. */
    public static void a(MicrophoneHelper helper) {
        helper.recording = false;
    }
}
