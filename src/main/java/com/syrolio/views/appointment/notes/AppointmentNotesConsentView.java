/*
 * Builds the consent section in code: the info text over a row of two equal-width toggle choices.
 * setConsent must run first, since it stores the consent that the click handlers and the link
 * handler read, and it sets the checked and enabled state. A tap never changes the saved choice
 * here: it restores the saved state and, for a different value, opens the confirmation dialog with
 * a copy that carries the new value.
 */
package com.syrolio.views.appointment.notes;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.syrolio.R;
import com.syrolio.activities.appointment.StringClickDispatcher;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.dialogs.appointments.AppointmentNotesConsentDialog;
import com.syrolio.helpers.TextViewHelper;
import com.syrolio.managers.NavigationManager;
import com.syrolio.webservice.entities.AppointmentNotesConsent;
import com.syrolio.webservice.entities.ConsentValue;

/**
 * Whether the notes of a past appointment may be shared: the info box text, which links to the
 * full explanation, and yes/no choices. A choice opens the confirmation dialog with the
 * matching text; the dialog publishes the confirmation. Once the period for changing the decision
 * has expired the choices are locked.
 */
public class AppointmentNotesConsentView extends LinearLayout {

    /**
     * Action code passed to StringClickDispatcher, together with this view, for clicks in the info
     * text.
     */
    private static final int CONSENT_LINK_ACTION = 11;

    private final TextView infoTextView;
    private final ToggleButton yesButton;
    private final ToggleButton noButton;
    /**
     * Null until setConsent runs; until then taps on the choices do nothing.
     */
    @Nullable
    private AppointmentNotesConsent consent;

    public AppointmentNotesConsentView(Context context) {
        this(context, null);
    }

    public AppointmentNotesConsentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        infoTextView = new ContentTextView(context);
        addView(infoTextView);
        yesButton = createChoice(context, R.string.referral_consent_yes, ConsentValue.YES);
        noButton = createChoice(context, R.string.referral_consent_no, ConsentValue.NO);
        LinearLayout choices = new LinearLayout(context);
        // Width 0 with weight 1 on each button splits the row evenly between yes and no.
        choices.addView(yesButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        choices.addView(noButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(choices);
    }

    /**
     * The label is the same in the on and off states, so checking a button changes its look but
     * not its text.
     */
    private ToggleButton createChoice(Context context, int textRes, ConsentValue value) {
        ToggleButton button = new ToggleButton(context);
        String text = context.getString(textRes);
        button.setText(text);
        button.setTextOn(text);
        button.setTextOff(text);
        button.setOnClickListener(v -> onChoiceClicked(value));
        return button;
    }

    public void setConsent(AppointmentNotesConsent consent) {
        this.consent = consent;
        // A null info box text becomes an empty string before it is spanned and shown.
        String info = consent.getInfoBoxText() == null ? "" : consent.getInfoBoxText();
        TextViewHelper.setTextAndSpan(getContext(), infoTextView, new SpannableString(info),
                ContextCompat.getColor(getContext(), R.color.colorPrimary), info,
                new StringClickDispatcher(this, CONSENT_LINK_ACTION));
        showChoice(consent.getConsent());
        // Boolean.TRUE.equals treats a null result as not expired, so the choices stay enabled
        // when the period is unknown.
        boolean locked = Boolean.TRUE.equals(isDecisionPeriodExpired(consent));
        yesButton.setEnabled(!locked);
        noButton.setEnabled(!locked);
    }

    /**
     * A NullPointerException thrown by the getter is turned into null, which setConsent reads as
     * not expired.
     */
    @Nullable
    private static Boolean isDecisionPeriodExpired(AppointmentNotesConsent consent) {
        try {
            return consent.getHasDecisionChangingPeriodExpired();
        } catch (NullPointerException unset) {
            return null;
        }
    }

    /**
     * Null or any other value unchecks both buttons, as for a consent with no decision yet.
     */
    private void showChoice(@Nullable ConsentValue value) {
        yesButton.setChecked(value == ConsentValue.YES);
        noButton.setChecked(value == ConsentValue.NO);
    }

    private void onChoiceClicked(ConsentValue value) {
        AppointmentNotesConsent current = consent;
        // The buttons show the saved choice until the dialog confirms a new one.
        showChoice(current == null ? null : current.getConsent());
        // Tapping the already saved value, or showing the dialog without a FragmentActivity to
        // supply a fragment manager, stops here with the buttons already reset.
        if (current == null || value == current.getConsent() || !(getContext() instanceof FragmentActivity)) {
            return;
        }
        // A fresh object is built so the stored consent keeps its saved value; for example, with
        // YES saved, tapping No shows Yes still checked and sends a copy set to NO.
        AppointmentNotesConsent chosen = new AppointmentNotesConsent();
        chosen.setAppointmentId(current.getAppointmentId());
        chosen.setConsentId(current.getConsentId());
        chosen.setConsent(value);
        chosen.setInfoBoxText(current.getInfoBoxText());
        chosen.setInformationOverlayText(current.getInformationOverlayText());
        chosen.setConfirmationDialogText(current.getConfirmationDialogText());
        chosen.setDecliningDialogText(current.getDecliningDialogText());
        Bundle args = new Bundle();
        args.putSerializable("appointmentNotesConsent", chosen);
        // YES takes the confirmation text and any other value takes the declining text.
        args.putString("appointmentNotesDialogContent",
                value == ConsentValue.YES ? current.getConfirmationDialogText() : current.getDecliningDialogText());
        AppointmentNotesConsentDialog dialog = new AppointmentNotesConsentDialog();
        dialog.setArguments(args);
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "AppointmentNotesConsentDialog");
    }

    /**
     * The info box link opens the full explanation of sharing notes.
     */
    public static void onConsentLinkClicked(AppointmentNotesConsentView view) {
        // Nothing opens before setConsent has stored a consent.
        if (view.consent != null) {
            NavigationManager.openAppointmentNotesConsentInfoActivity(view.getContext(), view.consent);
        }
    }
}
