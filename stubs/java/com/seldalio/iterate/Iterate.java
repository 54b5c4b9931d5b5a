// Stand-in for the in-app survey SDK entry point (not served): keeps the user traits and the last
// event it was given and never shows a survey.
package com.seldalio.iterate;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

public final class Iterate {

    private static final Map<String, Object> userTraits = new HashMap<>();
    private static String lastEventName;

    private Iterate() {
    }

    public static synchronized void sendEvent(String eventName, FragmentManager fragmentManager) {
        lastEventName = eventName;
    }

    /** The last event that the app sent, or null. */
    public static synchronized String lastEventName() {
        return lastEventName;
    }

    public static synchronized void identify(Map<String, ?> traits) {
        userTraits.putAll(traits);
    }
}
