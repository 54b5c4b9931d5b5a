package com.syrolio.views.profile;

import android.app.Activity;

import com.syrolio.webservice.entities.ConsentValue;

import java.util.List;

/**
 * Sign-up contact preferences: whether the user may be contacted by SMS and by email.
 */
public interface ContactPreferencesManagerContract {

    /**
     * Shows the preference choices on the activity's sign-up screen. onConsentGiven runs once
     * both choices have been answered.
     */
    void initialise(Activity activity, Runnable onConsentGiven);

    /**
     * Drops the activity and callback held since initialise.
     */
    void clearReferences();

    /**
     * The SMS choice at index 0 and the email choice at index 1; NO_CONSENT while unanswered.
     */
    List<ConsentValue> getSignUpConsentValues();
}
