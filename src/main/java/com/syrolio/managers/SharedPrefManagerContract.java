package com.syrolio.managers;

/**
 * App settings that outlive a login: app version, opened appointments and the promo banner flag.
 */
public interface SharedPrefManagerContract {

    void storeAppVersion(String appVersion);

    boolean isAppointmentOpened(String appointmentId);

    void storeOpenedAppointment(String appointmentId);

    /**
     * Whether the promo banner is still to be shown to the current user.
     */
    void storePromoBannerForCurrentUser(boolean show);

    boolean getPromoBannerShownForCurrentUser();
}
