// Stand-in for the Vonage WebRTC library inside the Vonage Video SDK (not served): SurfaceTextureHelper. No frames are produced.
package com.vonage.webrtc;

public class SurfaceTextureHelper {
    private int textureWidth;
    private int textureHeight;

    /** SDK-internal task body: records the texture size. */
    public static void b(SurfaceTextureHelper helper, int width, int height) {
        helper.textureWidth = width;
        helper.textureHeight = height;
    }
}
