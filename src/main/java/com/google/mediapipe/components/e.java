/*
 * Stores a converter, a SurfaceTexture and two ints, so that a later run calls one of two static
 * ExternalTextureConverter helpers with them, chosen by the mode kept in b.
 */
package com.google.mediapipe.components;

import android.graphics.SurfaceTexture;

public final class e implements Runnable {
    public final int b;
    public final ExternalTextureConverter c;
    public final SurfaceTexture d;
    public final int e;
    public final int f;

    /**
     * The last argument becomes the selector b, and the two ints are stored in e and f.
     */
    public e(ExternalTextureConverter converter, SurfaceTexture surfaceTexture, int textureName, int flags, int mode) {
        this.b = mode;
        this.c = converter;
        this.d = surfaceTexture;
        this.e = textureName;
        this.f = flags;
    }

    @Override
    public final void run() {
        // Mode 0 selects c; every other mode selects a.
        switch (this.b) {
            case 0:
                ExternalTextureConverter.c(c, d, e, f);
                return;
            default:
                ExternalTextureConverter.a(c, d, e, f);
        }
    }
}
