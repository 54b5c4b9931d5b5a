/*
 * Keeps app-wide values in the appSharedPreferences file: the app version, the ids of appointments
 * the user opened and the promo banner flag. Each call opens the file again through preferences(),
 * and every write uses apply, so saving to disk happens in the background.
 */
package com.syrolio.managers;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class SharedPrefManager implements SharedPrefManagerContract {

    public static final String PREFERENCES_NAME = "appSharedPreferences";
    public static final String PROMO_BANNER_FOR_CURRENT_USER = "promoBannerForCurrentUser";
    private static final String APP_VERSION = "appVersion";
    private static final String OPENED_APPOINTMENTS = "openedAppointments";

    private final Context appContext;

    @Inject
    public SharedPrefManager(Context appContext) {
        this.appContext = appContext;
    }

    private SharedPreferences preferences() {
        return appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void storeAppVersion(String appVersion) {
        // Overwrites any version stored before.
        preferences().edit().putString(APP_VERSION, appVersion).apply();
    }

    @Override
    public boolean isAppointmentOpened(String appointmentId) {
        // A missing set reads as empty, so every id counts as not opened until
        // storeOpenedAppointment has stored it.
        return preferences().getStringSet(OPENED_APPOINTMENTS, new HashSet<>()).contains(appointmentId);
    }

    /**
     * The stored set is copied before it is changed, as SharedPreferences requires.
     */
    @Override
    public void storeOpenedAppointment(String appointmentId) {
        // Adding an id that is already present leaves the set unchanged. Nothing in this class
        // removes ids, so the set grows with each distinct appointment opened.
        Set<String> opened = new HashSet<>(preferences().getStringSet(OPENED_APPOINTMENTS, new HashSet<>()));
        opened.add(appointmentId);
        preferences().edit().putStringSet(OPENED_APPOINTMENTS, opened).apply();
    }

    @Override
    public void storePromoBannerForCurrentUser(boolean show) {
        preferences().edit().putBoolean(PROMO_BANNER_FOR_CURRENT_USER, show).apply();
    }

    /**
     * Shown until the user dismisses it.
     */
    @Override
    public boolean getPromoBannerShownForCurrentUser() {
        return preferences().getBoolean(PROMO_BANNER_FOR_CURRENT_USER, true);
    }
}
