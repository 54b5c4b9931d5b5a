// Stand-in for the iubenda CMP SDK (not served): a local consent store. The banner is a plain
// dialog offering "accept all" or "necessary only"; the answer is kept in SharedPreferences and
// the registered listeners are told.
package com.iubenda.iab;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.iubenda.iab.internal.data.StorePreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Collections;
import java.util.WeakHashMap;

public final class IubendaCMP {

    private static final String PREFS = "iubenda_cmp_consent";
    private static final String KEY_GIVEN = "consentGiven";
    private static final String KEY_PURPOSES = "purposes";
    private static final String NECESSARY = "1";
    private static final String[] ALL_PURPOSES = {"1", "2", "3", "4", "5"};

    // Held weakly so a registered screen can still be collected.
    private static final Set<IubendaCMPChangeListener> listeners =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    private static Context appContext;
    private static IubendaCMPConfig config;

    private IubendaCMP() {
    }

    public static void initialize(Context context, IubendaCMPConfig cmpConfig) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        config = cmpConfig;
    }

    public static void registerChangeListener(IubendaCMPChangeListener listener) {
        listeners.add(listener);
    }

    public static boolean isConsentGiven() {
        SharedPreferences prefs = prefs();
        return prefs != null && prefs.getBoolean(KEY_GIVEN, false);
    }

    public static boolean isPurposeEnabled(int purposeId) {
        Boolean value = getUserPreferences().getPurposes().get(String.valueOf(purposeId));
        return value != null && value;
    }

    public static StorePreferences getUserPreferences() {
        StorePreferences preferences = new StorePreferences();
        SharedPreferences prefs = prefs();
        String json = prefs != null ? prefs.getString(KEY_PURPOSES, null) : null;
        Map<String, Boolean> purposes = new HashMap<>();
        if (json != null) {
            try {
                JSONObject object = new JSONObject(json);
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    purposes.put(key, object.getBoolean(key));
                }
            } catch (JSONException ignored) {
                // unreadable store: no purposes
            }
        }
        preferences.setPurposes(purposes);
        return preferences;
    }

    /**
     * Stores the given choices as the user's consent and tells the listeners.
     */
    public static void setStorePreferences(StorePreferences preferences) {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<String, Boolean> entry : preferences.getPurposes().entrySet()) {
                object.put(entry.getKey(), Boolean.TRUE.equals(entry.getValue()));
            }
        } catch (JSONException ignored) {
            // keys are plain strings
        }
        prefs.edit().putBoolean(KEY_GIVEN, true).putString(KEY_PURPOSES, object.toString()).apply();
        notifyListeners();
    }

    public static void clearData() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }

    /**
     * Shows the banner; the answer is stored and reported to the listeners.
     */
    public static void askConsent(Context context) {
        showBanner(context);
    }

    public static void openPreferences(Context context) {
        showBanner(context);
    }

    /**
     * askConsent and openPreferences both end here, so this stub offers only two fixed answers:
     * "Accept all" turns on purposes "1" to "5", and "Necessary only" turns on "1" alone. The
     * SDK's preferences screen, unlike this one, lets the user set each purpose on its own.
     */
    private static void showBanner(Context context) {
        boolean cancelable = config == null || !config.forceConsent;
        new AlertDialog.Builder(context)
                .setTitle("Cookies")
                .setMessage("We use cookies. Accept all, or allow only the necessary ones.")
                .setCancelable(cancelable)
                .setPositiveButton("Accept all", (dialog, which) -> answer(true))
                .setNegativeButton("Necessary only", (dialog, which) -> answer(false))
                .show();
    }

    private static void answer(boolean acceptAll) {
        Map<String, Boolean> purposes = new HashMap<>();
        for (String purpose : ALL_PURPOSES) {
            purposes.put(purpose, acceptAll || NECESSARY.equals(purpose));
        }
        StorePreferences preferences = new StorePreferences();
        preferences.setPurposes(purposes);
        setStorePreferences(preferences);
    }

    private static void notifyListeners() {
        IubendaCMPChangeListener[] current;
        synchronized (listeners) {
            current = listeners.toArray(new IubendaCMPChangeListener[0]);
        }
        for (IubendaCMPChangeListener listener : current) {
            listener.onConsentChanged();
        }
    }

    private static SharedPreferences prefs() {
        return appContext != null ? appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }
}
