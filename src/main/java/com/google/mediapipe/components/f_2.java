/*
 * Acts as an uncaught-exception handler that passes the failing thread and throwable, with its
 * owner and a stored object, to a static helper on ExternalTextureConverter or on BitmapConverter,
 * chosen by the mode in a.
 */
package com.google.mediapipe.components;

import com.vonage.mltransformers.BitmapConverter;

public final class f_2 implements Thread.UncaughtExceptionHandler {
    public f_2(TextureFrameProducer owner, Object runnable, int mode) {
        this.a = mode;
        this.c = owner;
        this.b = runnable;
    }


    public final int a;
    public final TextureFrameProducer c;
    public final Object b;
    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        // Mode 0 casts the owner to ExternalTextureConverter and any other mode casts it to
        // BitmapConverter, so a mismatched owner fails the cast.
        switch (a) {
            case 0:
                ExternalTextureConverter.b((ExternalTextureConverter) c, b, thread, throwable);
                return;
            default:
                BitmapConverter.a((BitmapConverter) c, b, thread, throwable);
        }
    }
}
