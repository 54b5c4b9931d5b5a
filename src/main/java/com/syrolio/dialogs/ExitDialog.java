/*
 * Presents an exit confirmation overlay with a title, a message, a close control, a go back button
 * and an end button, all looked up once by setupViews in the constructor. Callers customise it
 * afterwards through setters that write straight into those views. Close and go back get
 * ExitDialogClickListener instances that dismiss the dialog while it is showing. The end button
 * has no listener until setupEndButtonListener supplies one, and setupGoBackButton can replace the
 * default go back handler.
 */
package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.NavigationManager;

public class ExitDialog extends Dialog {
    private TitleTextView title;
    private ContentTextView message;
    private Button endButton, goBackButton;

    public ExitDialog(@NonNull Context context) {
        super(context, R.style.OverlayDialog);

        // The constructor does not call show(), so the caller decides when the dialog appears.
        setupViews();
    }

    public static void onCloseClick(ExitDialog dialog, View view) {
        dialog.closeIfShowing(view);
    }

    public static void onGoBackClick(ExitDialog dialog, View view) {
        dialog.goBackIfShowing(view);
    }

    private void closeIfShowing(View view) {
        // The isShowing check makes a second click, or a click after the dialog was dismissed
        // elsewhere, do nothing.
        if (isShowing()) dismiss();
    }

    private void goBackIfShowing(View view) {
        if (isShowing()) dismiss();
    }

    private void setupViews() {
        setContentView(R.layout.dialog_exit_sign_up);

        title = findViewById(R.id.title_text_view);
        message = findViewById(R.id.message_text_view);

        findViewById(R.id.close_wizard_btn).setOnClickListener(new ExitDialogClickListener(this, 0));

        goBackButton = findViewById(R.id.go_back_btn);
        FontManager.setFontStyleByResId(goBackButton, R.string.font_text_highlighted);
        goBackButton.setOnClickListener(new ExitDialogClickListener(this, 1));

        endButton = findViewById(R.id.end_btn);
        FontManager.setFontStyleByResId(endButton, R.string.font_text_highlighted);
    }

    public void configureLockMethodLink(TextViewHelperFacade textViewHelper) {
        // Builds the message from the unlocked logout string and passes a separate span string and
        // the link colour to the helper. The lambda opens the profile info activity with flags
        // false and true, then dismisses this dialog.
        SpannableString string = new SpannableString(getContext().getString(R.string.dialog_logout_message_app_unlocked));
        textViewHelper.setTextAndSpanOnTextViewWhenMultipleClickables(message,
                string,
                getContext().getResources().getColor(R.color.colorPrimaryLinkText),
                getContext().getString(R.string.dialog_logout_message_app_unlocked_span),
                () -> {
                    NavigationManager.openProfileInfoActivity(getContext(), false, true);
                    dismiss();
                });
    }

    public void setEndButtonBackground(@DrawableRes int drawable) {
        endButton.setBackground(ContextCompat.getDrawable(getContext(), drawable));
        // No tint from the button style over the background set here
        endButton.setBackgroundTintList(null);
    }

    public void setEndButtonText(@StringRes int title) {
        endButton.setText(title);
    }

    public void setEndButtonTextColor(@ColorRes int textColor) {
        // Resources.getColor without a theme turns the colour resource into a packed ARGB int.
        endButton.setTextColor(getContext().getResources().getColor(textColor));
    }

    public void setGoBackButtonBackground(@DrawableRes int drawable) {
        goBackButton.setBackground(ContextCompat.getDrawable(getContext(), drawable));
        // No tint from the button style over the background set here
        goBackButton.setBackgroundTintList(null);
    }

    public void setGoBackButtonText(@StringRes int title) {
        goBackButton.setText(title);
    }

    public void setGoBackButtonTextColor(@ColorRes int textColor) {
        goBackButton.setTextColor(getContext().getResources().getColor(textColor));
    }

    public void setMessageText(@StringRes int message) {
        this.message.setText(message);
    }

    public void setMessageTextColor(@ColorRes int textColor) {
        message.setTextColor(getContext().getResources().getColor(textColor));
    }

    public void setTitleText(@StringRes int title) {
        this.title.setText(title);
    }

    public void setTitleTextColor(@ColorRes int textColor) {
        title.setTextColor(getContext().getResources().getColor(textColor));
    }

    public void setupEndButtonListener(@Nullable View.OnClickListener listener) {
        // dismiss() runs before the listener is attached, so setting the end action also closes
        // the dialog. A caller that wants it visible must call show() afterwards.
        dismiss();
        // Passing null removes any end button handler.
        endButton.setOnClickListener(listener);
    }

    public void setupGoBackButton(View.OnClickListener listener) {
        // This replaces the ExitDialogClickListener set in setupViews, so go back no longer
        // dismisses unless the new listener does so.
        goBackButton.setOnClickListener(listener);
    }
}
