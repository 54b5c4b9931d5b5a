// Stand-in for the OpenTok/Vonage Video Android SDK (not served): SubscriberKit. Shows a blank view, receives nothing.
package com.opentok.android;

import android.content.Context;
import android.view.View;

import java.util.Observable;

public class SubscriberKit {
    Session session;
    private final Stream stream;
    private final View view;
    private final BaseVideoRenderer renderer = new BaseVideoRenderer();

    protected SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        this.view = new View(context);
        // No remote video here: a plain dark placeholder where the doctor shows.
        this.view.setBackgroundColor(0xFF37474F);
    }

    public Stream getStream() {
        return stream;
    }

    public View getView() {
        return view;
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public void setStyle(String key, String value) {
        renderer.setStyle(key, value);
    }

    public void update(Observable observable, Object data) {
    }

    public void destroy() {
        session = null;
    }
}
