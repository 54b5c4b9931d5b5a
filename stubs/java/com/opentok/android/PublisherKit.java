// Stand-in for the OpenTok/Vonage Video Android SDK (not served): PublisherKit. Shows a blank view, sends nothing.
package com.opentok.android;

import android.content.Context;
import android.view.View;

public class PublisherKit {

    public interface CustomAudioTransformer {
    }

    public interface CustomVideoTransformer {
    }

    public static class AudioTransformer {
        /** SDK-internal hook; without a media pipeline there is nothing to attach. */
        public static void a(AudioTransformer transformer, String name, CustomAudioTransformer custom) {
        }
    }

    public static class VideoTransformer {
        /** SDK-internal hooks; without a media pipeline there is nothing to attach. */
        public static void a(VideoTransformer transformer, String name, CustomVideoTransformer custom) {
        }

        public static void b(VideoTransformer transformer, String name, String properties) {
        }
    }

    Session session;
    private final View view;
    private boolean publishAudio = true;
    private boolean publishVideo = true;

    protected PublisherKit(Context context) {
        this.view = new View(context);
        // No camera here: a plain grey placeholder where the preview shows.
        this.view.setBackgroundColor(0xFF78909C);
    }

    public View getView() {
        return view;
    }

    public Session getSession() {
        return session;
    }

    public boolean getPublishAudio() {
        return publishAudio;
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    public boolean getPublishVideo() {
        return publishVideo;
    }

    public void setPublishVideo(boolean publishVideo) {
        this.publishVideo = publishVideo;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
        session = null;
    }
}
