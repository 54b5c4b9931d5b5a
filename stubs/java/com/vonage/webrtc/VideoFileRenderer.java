// Stand-in for the Vonage WebRTC library inside the Vonage Video SDK (not served): VideoFileRenderer. Nothing is written.
package com.vonage.webrtc;

public class VideoFileRenderer {
    /** SDK-internal task body: no file is being recorded. */
    public static void c(VideoFileRenderer renderer, VideoFrame.I420Buffer buffer, VideoFrame frame) {
    }
}
