/*
 * Passes its stored object to one of two static helpers: the RenderThread one for a pool texture
 * frame when the mode is 0, otherwise the MicrophoneHelper one.
 */
package com.google.mediapipe.components;

public final class g implements Runnable {
    public final int b;
    public final Object c;

    public g(Object object, int mode) {
        this.b = mode;
        this.c = object;
    }

    @Override
    public final void run() {
        switch (this.b) {
            case 0:
                ExternalTextureConverter.RenderThread.a((ExternalTextureConverter.RenderThread.PoolTextureFrame) c);
                return;
            default:
                MicrophoneHelper.a((MicrophoneHelper) c);
        }
    }
}
