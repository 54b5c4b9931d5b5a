/*
 * A configurable confirmation overlay with a title, message, two buttons and a DcaToggleView. The
 * caller supplies all texts and the positive and toggle actions. The constructor sets the layout
 * first, then fonts and fixed listeners, then texts, then the caller's listeners, because every
 * helper looks views up by id in that layout. Leaving through close, negative, or positive (after
 * the caller's action) goes through dismissDialog. That also records in the login preferences that
 * the verification dialog should no longer be shown.
 */
package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syrolio.R;
import com.syrolio.managers.FontManager;
import com.syrolio.sharedpreferences.login.LoginSharedPreferencesContract;
import com.syrolio.views.DcaToggleView;

/**
 * A custom {@link Dialog} containing interactive {@link DcaToggleView}.
 *
 */
public class DcaCheckBoxDialog extends Dialog {
    /**
     * Written only by dismissDialog, which turns off the verification dialog flag.
     */
    private final LoginSharedPreferencesContract loginSharedPreferences;

    /**
     * Constructor for the {@link DcaCheckBoxDialog} class.
     *
     * @param context                        The specified {@link Context}
     *                                       in which the dialog should be run.
     * @param title                          The dialog's title.
     * @param message                        The dialog's message.
     * @param positiveButtonText             The dialog's positive button text.
     * @param negativeButtonText             The dialog's negative button text.
     * @param leadingText                    The dialog's leading text in the {@link DcaToggleView}.
     * @param positiveButtonClickListener    A {@link android.view.View.OnClickListener}
     *                                       for the positive button.
     * @param toggleOnClickListener          A {@link android.view.View.OnClickListener}
     *                                       for the {@link DcaToggleView}.
     * @param loginSharedPreferences         The login shared preferences.
     */
    public DcaCheckBoxDialog(
            @NonNull Context context,
            String title,
            String message,
            String positiveButtonText,
            String negativeButtonText,
            String leadingText,
            View.OnClickListener positiveButtonClickListener,
            View.OnClickListener toggleOnClickListener,
            LoginSharedPreferencesContract loginSharedPreferences) {
        super(context, R.style.OverlayDialog);
        this.loginSharedPreferences = loginSharedPreferences;
        // Must precede setupViews and setText, because findViewById returns null until a content
        // view is set.
        setContentView(R.layout.dialog_checkbox_dca);
        setupViews();
        setText(title, message, positiveButtonText, negativeButtonText, leadingText);
        setPositiveButtonClickListener(positiveButtonClickListener);
        setOnToggleListener(toggleOnClickListener);
    }

    /**
     * Acts only while showing, so the flag is written once per visible dialog. A dismissal by back
     * key or outside touch does not pass through here and leaves the flag unchanged.
     */
    void dismissDialog() {
        if (isShowing()) {
            dismiss();
            loginSharedPreferences.setShouldShowVerificationDialog(false);
        }
    }

    private void setButtonText(String text, Button button) {
        button.setText(text);
    }

    private void setCheckboxText(String text) {
        ((DcaToggleView) findViewById(R.id.toggle_view)).setToggleText(text);
    }

    private void setFont() {
        FontManager.setFontStyleByResId((Button) findViewById(R.id.negative_button), R.string.font_text_highlighted);
        FontManager.setFontStyleByResId((Button) findViewById(R.id.positive_button), R.string.font_text_highlighted);
    }

    /**
     * Field initializers run before the constructor body, so the two listener fields at the bottom
     * of the class are already set when setupViews calls this.
     */
    private void setIndependentListeners() {
        findViewById(R.id.close_button).setOnClickListener(closeButtonClickListener);
        findViewById(R.id.negative_button).setOnClickListener(negativeButtonClickListener);
    }

    private void setMessage(String message) {
        setTextViewText(message, findViewById(R.id.message_text_view));
    }

    private void setNegativeButtonText(String text) {
        setButtonText(text, findViewById(R.id.negative_button));
    }

    private void setOnToggleListener(View.OnClickListener toggleOnClickListener) {
        ((DcaToggleView) findViewById(R.id.toggle_view)).setOnClickListener(toggleOnClickListener);
    }

    /**
     * The caller's listener runs before dismissDialog, so it still sees the dialog showing and the
     * verification flag not yet cleared.
     */
    private void setPositiveButtonClickListener(View.OnClickListener positiveButtonClickListener) {
        findViewById(R.id.positive_button).setOnClickListener(
                view -> {
                    positiveButtonClickListener.onClick(view);
                    dismissDialog();
                });
    }

    private void setPositiveButtonText(String text) {
        setButtonText(text, findViewById(R.id.positive_button));
    }

    private void setText(String title, String message, String positiveButtonText,
                         String negativeButtonText, String checkboxText) {
        setTitle(title);
        setMessage(message);
        setPositiveButtonText(positiveButtonText);
        setNegativeButtonText(negativeButtonText);
        // The checkboxText parameter carries the constructor's leadingText into the toggle view.
        setCheckboxText(checkboxText);
    }

    private void setTextViewText(String text, TextView textView) {
        textView.setText(text);
    }

    /**
     * With a String argument, this private overload is chosen over Dialog.setTitle(CharSequence).
     * The text therefore goes into the layout's title view, not the window title.
     */
    private void setTitle(String title) {
        setTextViewText(title, findViewById(R.id.title_text_view));
    }

    private void setupViews() {
        setFont();
        setIndependentListeners();
    }

    /**
     * The close and negative listeners behave the same: both end through dismissDialog and both
     * clear the verification flag.
     */
    private final View.OnClickListener closeButtonClickListener = view -> dismissDialog();

    private final View.OnClickListener negativeButtonClickListener = view -> dismissDialog();

}
