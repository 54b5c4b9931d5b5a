package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.syrolio.R;
import com.syrolio.managers.FontManager;

/**
 * A dialog to ask patients to complete their profile information.
 *
 * Deprecated.
 */
@Deprecated
public class DcaCompleteYourProfileDialog extends Dialog {
    private Button backButton, completeButton;

    /**
     * Constructor for the complete your profile dialog.
     * 
     * @param context
     *            The specified {@link Context}.
     */
    public DcaCompleteYourProfileDialog(@NonNull Context context) {
        // Builds the views without showing the dialog; the caller calls show().
        super(context, R.style.OverlayDialog);
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.dialog_complete_your_profile);
        
        View closeView = findViewById(R.id.close_wizard_btn);
        closeView.setOnClickListener(v -> {
            if (DcaCompleteYourProfileDialog.this.isShowing()) {
                DcaCompleteYourProfileDialog.this.dismiss();
            }
        });
        
        this.backButton = findViewById(R.id.go_back_btn);
        FontManager.setFontStyleByResId(this.backButton,
                R.string.font_text_highlighted);
        this.backButton.setOnClickListener(view -> {
            if (DcaCompleteYourProfileDialog.this.isShowing()) {
                DcaCompleteYourProfileDialog.this.dismiss();
            }
        });

        // The complete button has no click listener until setupCompleteButton is called; until
        // then a tap does nothing.
        this.completeButton = findViewById(R.id.complete_btn);
        FontManager.setFontStyleByResId(this.completeButton,
                R.string.font_text_highlighted);
    }

    /**
     * Sets up the complete button with the provided {@link View.OnClickListener}.
     * 
     * @param onClickListener
     *            The {@link View.OnClickListener} to set up the complete
     *            button with.
     */
    public void setupCompleteButton(View.OnClickListener onClickListener) {
        // Replaces any earlier listener. The dialog does not dismiss itself here, so the given
        // listener must dismiss it if needed.
        this.completeButton.setOnClickListener(onClickListener);
    }
}
