// Stand-in for the Vonage WebRTC library inside the Vonage Video SDK (not served): EglRenderer. No GL rendering takes place.
package com.vonage.webrtc;

import java.util.concurrent.CountDownLatch;

public class EglRenderer {

    public interface FrameListener {
    }

    /** SDK-internal task body: there is no EGL context to set up. */
    public static void f(EglRenderer renderer, EglBase.Context sharedContext, int[] configAttributes) {
    }

    /** SDK-internal task body: drops the listener and releases the waiting caller. */
    public static void c(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
        latch.countDown();
    }
}
