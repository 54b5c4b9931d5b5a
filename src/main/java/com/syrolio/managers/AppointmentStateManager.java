package com.syrolio.managers;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Appointment state shared by the screens for the life of the process.
 */
@Singleton
public class AppointmentStateManager {

    private volatile boolean shouldShowJoinToast = true;

    @Inject
    public AppointmentStateManager() {
    }

    /**
     * Whether the "join your appointment" toast may be shown.
     */
    public boolean getShouldShowJoinToast() {
        return shouldShowJoinToast;
    }

    public void setShouldShowJoinToast(boolean shouldShowJoinToast) {
        this.shouldShowJoinToast = shouldShowJoinToast;
    }
}
