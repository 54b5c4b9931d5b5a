// Stand-in for the Vonage ML transformers library (not served): BitmapConverter. No frames are converted.
package com.vonage.mltransformers;

import com.google.mediapipe.components.TextureFrameProducer;

public class BitmapConverter implements TextureFrameProducer {
    /** SDK-internal handler for a crash of the conversion thread: rethrows it on that thread. */
    public static void a(BitmapConverter converter, Object owner, Thread thread, Throwable throwable) {
        throw new RuntimeException(throwable);
    }
}
