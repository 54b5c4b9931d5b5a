// Stand-in for the OpenTok/Vonage Video Android SDK (not served): Publisher, the local camera publisher.
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {

    public static class Builder {
        protected final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Publisher build() {
            return new Publisher(context);
        }
    }

    private boolean frontCamera = true;

    protected Publisher(Context context) {
        super(context);
    }

    /** Switches between the front and back camera. */
    public void cycleCamera() {
        frontCamera = !frontCamera;
    }
}
