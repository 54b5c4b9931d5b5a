package com.syrolio.sharedpreferences.login;

/**
 * Login state and the verification prompt choices of the user.
 */
public interface LoginSharedPreferencesContract {

    boolean getIsUserLoggedIn();

    void storeUserLoggedIn(boolean isLoggedIn);

    boolean shouldShowVerificationDialog();

    void setShouldShowVerificationDialog(boolean shouldShow);

    boolean isVerificationUrgent();

    void setVerificationUrgent(boolean urgent);
}
