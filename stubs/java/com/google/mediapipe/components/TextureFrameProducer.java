// Stand-in for MediaPipe (not served): TextureFrameProducer, a source of camera texture frames.
package com.google.mediapipe.components;

public interface TextureFrameProducer {
}
