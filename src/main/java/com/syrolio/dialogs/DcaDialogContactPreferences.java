/*
 * Asks the user to confirm leaving the contact preferences screen. The close and back controls
 * just dismiss the overlay. The leave button dismisses it and then reports the choice through the
 * listener given to the constructor.
 */
package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.syrolio.R;

/**
 * The Contact Preferences Dialog,
 * It contains buttons to leave the dialog window
 */
public class DcaDialogContactPreferences extends Dialog {

    /**
     * Receives only the leave event; closing or going back produces no callback.
     */
    DcaDialogContactPreferencesListener listener;

    /**
     * To emit click events
     */
    public interface DcaDialogContactPreferencesListener {
        void onLeaveClicked();
    }


    private Button backButton, leaveButton;

    /**
     * Constructor for Contact preferences dialog.
     *
     * @param context
     *            The specified {@link Context}.
     */
    public DcaDialogContactPreferences(@NonNull Context context, DcaDialogContactPreferencesListener listener) {
        super(context, R.style.OverlayDialog);
        this.listener = listener;
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.dialog_contact_preferences);
        
        View closeWizardButton = findViewById(R.id.close_wizard_btn);
        closeWizardButton.setOnClickListener(v -> {
            if (isShowing()) {
                this.dismiss();
            }
        });
        this.backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(v -> {
            if (isShowing()) {
                this.dismiss();
            }
        });
        this.leaveButton = findViewById(R.id.leave_button);
        leaveButton.setOnClickListener(v -> {
            // Only the dismiss is guarded. onLeaveClicked runs on every leave tap, after the
            // dialog has been dismissed, even if the dialog was already gone.
            if (isShowing()) {
                dismiss();
            }
            listener.onLeaveClicked();
        });


    }
}
