// Stand-in for MediaPipe (not served): ExternalTextureConverter. No GL conversion takes place.
package com.google.mediapipe.components;

import android.graphics.SurfaceTexture;

public class ExternalTextureConverter implements TextureFrameProducer {

    public static class RenderThread {
        public static class PoolTextureFrame {
        }

        /** Library-internal task body: the frame goes back to the pool; the stand-in has no pool. */
        public static void a(PoolTextureFrame frame) {
        }
    }

    private SurfaceTexture surfaceTexture;

    /** Library-internal handler for a crash of the render thread: rethrows it. */
    public static void b(ExternalTextureConverter converter, Object owner, Thread thread, Throwable throwable) {
        throw new RuntimeException(throwable);
    }

    /** Library-internal task bodies: attach (c) or replace (a) the camera's surface texture. */
    public static void c(ExternalTextureConverter converter, SurfaceTexture texture, int width, int height) {
        converter.surfaceTexture = texture;
    }

    public static void a(ExternalTextureConverter converter, SurfaceTexture texture, int width, int height) {
        converter.surfaceTexture = texture;
    }
}
