/*
 * Builds the consent rows in code when initialise runs and keeps each channel's answer in
 * consentValues, indexed by SMS (0) and EMAIL (1), which also index the toggles. The static entry
 * points send a toggle tap to onToggleClicked and a label tap to onLabelClicked, primary for SMS
 * and secondary for email. Both paths end in setAnswer, which records the answer and fires the
 * callback the first time neither channel is NO_CONSENT.
 */
package com.syrolio.views.profile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;

import com.syrolio.R;
import com.syrolio.webservice.entities.ConsentValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Adds an SMS row and an email row, each with a yes/no toggle, above the sign-up button of the
 * activity. A channel stays NO_CONSENT until its toggle or its label is tapped; after that each tap
 * switches it between YES and NO. Once both channels are answered the consent callback runs, once
 * per initialise.
 */
public class ContactPreferencesManager implements ContactPreferencesManagerContract {

    private static final int SMS = 0;
    private static final int EMAIL = 1;

    private final ConsentValue[] consentValues = {ConsentValue.NO_CONSENT, ConsentValue.NO_CONSENT};
    private final ToggleButton[] toggles = new ToggleButton[2];
    @Nullable
    private Runnable onConsentGiven;
    /**
     * Set when the callback first runs and reset by initialise, so later taps do not run the
     * callback again.
     */
    private boolean consentReported;

    @Inject
    public ContactPreferencesManager() {
    }

    @Override
    public void initialise(Activity activity, Runnable onConsentGiven) {
        this.onConsentGiven = onConsentGiven;
        // Answers and the report flag are reset before the early return below, so a screen without
        // the sign-up button still starts with both channels unanswered.
        consentReported = false;
        Arrays.fill(consentValues, ConsentValue.NO_CONSENT);
        View signUpButton = activity.findViewById(R.id.signup_complete_button);
        if (signUpButton == null || !(signUpButton.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) signUpButton.getParent();
        LinearLayout section = new LinearLayout(activity);
        section.setOrientation(LinearLayout.VERTICAL);
        section.addView(createRow(activity, SMS, R.string.book_appt_phone_header,
                new ContactPreferencesViewClickListener(this, 0),
                new ContactPreferencesStringClickListener(this, 0)));
        section.addView(createRow(activity, EMAIL, R.string.activity_add_family_member_email_header,
                new ContactPreferencesViewClickListener(this, 1),
                new ContactPreferencesStringClickListener(this, 1)));
        // Inserting at the button's own index moves the button one place down, so the section sits
        // directly above it in the same parent.
        parent.addView(section, parent.indexOfChild(signUpButton));
    }

    private View createRow(Activity activity, int channel, int labelRes, View.OnClickListener toggleListener,
                           com.syrolio.listeners.OnStringClickListener labelListener) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView label = new TextView(activity);
        label.setText(labelRes);
        label.setOnClickListener(v -> labelListener.onStringClicked());
        row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        ToggleButton toggle = new ToggleButton(activity);
        toggle.setTextOn(activity.getString(R.string.yes));
        toggle.setTextOff(activity.getString(R.string.signup_words_no));
        // Each toggle starts unchecked while its answer is still NO_CONSENT, so the first toggle
        // tap checks it and records YES.
        toggle.setChecked(false);
        toggle.setOnClickListener(toggleListener);
        // Kept so that a label tap can flip the same toggle. The slot is overwritten on each
        // initialise.
        toggles[channel] = toggle;
        row.addView(toggle);
        return row;
    }

    @Override
    public void clearReferences() {
        onConsentGiven = null;
        toggles[SMS] = null;
        toggles[EMAIL] = null;
    }

    @Override
    public List<ConsentValue> getSignUpConsentValues() {
        // Returns a new list copied from the array, with SMS first and email second; changing it
        // does not change the stored answers.
        return new ArrayList<>(Arrays.asList(consentValues));
    }

    /**
     * The toggle has already flipped itself, so its state is the answer.
     */
    private void onToggleClicked(int channel, View view) {
        boolean checked = ((ToggleButton) view).isChecked();
        setAnswer(channel, checked);
    }

    /**
     * A tap on the label flips the channel's toggle.
     */
    private void onLabelClicked(int channel) {
        ToggleButton toggle = toggles[channel];
        // Anything other than YES becomes YES: from NO_CONSENT or NO a label tap gives YES, and
        // from YES it gives NO.
        boolean checked = consentValues[channel] != ConsentValue.YES;
        // The toggle is null after clearReferences, but the answer is still recorded.
        if (toggle != null) {
            toggle.setChecked(checked);
        }
        setAnswer(channel, checked);
    }

    private void setAnswer(int channel, boolean consent) {
        consentValues[channel] = consent ? ConsentValue.YES : ConsentValue.NO;
        // Example: with SMS answered YES and email still NO_CONSENT, nothing runs; the first email
        // answer, YES or NO, runs the callback once. With a null callback nothing is reported and
        // the flag stays false.
        if (!consentReported && consentValues[SMS] != ConsentValue.NO_CONSENT
                && consentValues[EMAIL] != ConsentValue.NO_CONSENT && onConsentGiven != null) {
            consentReported = true;
            onConsentGiven.run();
        }
    }

    public static void onPrimaryViewClicked(ContactPreferencesManager manager, View view) {
        manager.onToggleClicked(SMS, view);
    }

    public static void onSecondaryViewClicked(ContactPreferencesManager manager, View view) {
        manager.onToggleClicked(EMAIL, view);
    }

    public static void onPrimaryStringClicked(ContactPreferencesManager manager) {
        manager.onLabelClicked(SMS);
    }

    public static void onSecondaryStringClicked(ContactPreferencesManager manager) {
        manager.onLabelClicked(EMAIL);
    }
}
