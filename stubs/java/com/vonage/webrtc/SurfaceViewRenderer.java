// Stand-in for the Vonage WebRTC library inside the Vonage Video SDK (not served): SurfaceViewRenderer. Nothing is drawn.
package com.vonage.webrtc;

public class SurfaceViewRenderer {
    private int frameWidth;
    private int frameHeight;

    /** SDK-internal task body: records the size of the last frame. */
    public static void a(SurfaceViewRenderer renderer, int width, int height) {
        renderer.frameWidth = width;
        renderer.frameHeight = height;
    }
}
