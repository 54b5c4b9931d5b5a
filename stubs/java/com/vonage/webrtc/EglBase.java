// Stand-in for the Vonage WebRTC library inside the Vonage Video SDK (not served): EglBase.
package com.vonage.webrtc;

public interface EglBase {
    interface Context {
    }
}
