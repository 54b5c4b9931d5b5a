// Stand-in for ExoPlayer's older decoder.OutputBuffer (not in the served 2.19.1, where it became DecoderOutputBuffer).
package com.google.android.exoplayer2.decoder;

public interface OutputBuffer {
    /** Takes decoder output buffers back once they have been consumed. */
    interface Owner {
        void releaseOutputBuffer(OutputBuffer outputBuffer);
    }
}
