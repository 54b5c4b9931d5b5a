/*
 * Builds and immediately shows an overlay for members whose account is incomplete. The close and
 * go-back controls just dismiss it. The sign up button asks NavigationManager to open the member
 * login page externally, then dismisses. No listener is passed in, so the caller is not told which
 * control was used.
 */
package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.syrolio.R;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.NavigationManager;

/**
 * A dialog for users with incomplete accounts; the sign up button opens the
 * member login page externally.
 */
public class DcaAccountIncompleteDialog extends Dialog {
	private Button backButton, signUpButton;

	/**
	 * Constructor for the account incomplete dialog class. Shows the dialog.
	 *
	 * @param context
	 *            The specified {@link Context}.
	 */
	public DcaAccountIncompleteDialog(@NonNull Context context) {
		super(context, R.style.OverlayDialog);
		setupViews();
	}

	private void setupViews() {
		setContentView(R.layout.dialog_select_plan);
		View closeImageView = findViewById(R.id.close_wizard_btn);
		closeImageView.setOnClickListener(view -> {
            // The isShowing guard keeps a tap on an already closed dialog from calling dismiss;
            // the back button repeats this.
            if (DcaAccountIncompleteDialog.this.isShowing()) {
                DcaAccountIncompleteDialog.this.dismiss();
            }
        });

		this.backButton = findViewById(R.id.go_back_btn);
		FontManager.setFontStyleByResId(this.backButton,
				R.string.font_text_highlighted);
		this.backButton.setOnClickListener(view -> {
            if (DcaAccountIncompleteDialog.this.isShowing()) {
                DcaAccountIncompleteDialog.this.dismiss();
            }
        });

		this.signUpButton = findViewById(R.id.sign_up_btn);
		FontManager.setFontStyleByResId(this.signUpButton,
				R.string.font_text_highlighted);
		// The page is opened before dismiss, using the dialog's context while it is still
		// attached.
		this.signUpButton.setOnClickListener(view -> {
            NavigationManager.openUrlLinkExternally(getContext(), "https://member.clinic.example/Account/Login");
            DcaAccountIncompleteDialog.this.dismiss();
        });

		// Because setupViews ends by showing the dialog, constructing it is enough to put it on
		// screen.
		this.show();
	}
}
