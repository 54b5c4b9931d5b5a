// Stand-in for the Vonage WebRTC library inside the Vonage Video SDK (not served): VideoFrame.
package com.vonage.webrtc;

public class VideoFrame {
    public interface I420Buffer {
    }
}
