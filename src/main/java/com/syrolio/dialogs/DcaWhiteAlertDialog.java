/*
 * Builds a titled message dialog from the overlay layout and shows it from the constructor, so the
 * dialog is visible as soon as it is created. setupViews fills the text views from the stored
 * title and message. Later calls such as addLinks, setMessageText and setTitleColor restyle those
 * views on the already showing dialog. The close button gets a DcaWhiteAlertDialogClickListener
 * with index 2, and each link a StringClickDispatcher that holds this dialog and its URL.
 */
package com.syrolio.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.activities.StringClickDispatcher;
import com.syrolio.helpers.TextViewHelper;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.NavigationManager;

import java.util.List;

public class DcaWhiteAlertDialog extends Dialog {

    private final String title;
    private final String message;

    private TextView titleTextView;
    private TextView messageTextView;

    public DcaWhiteAlertDialog(@NonNull Context context, String title, String message) {
        super(context, R.style.OverlayDialog90Percent);

        this.title = title;
        this.message = message;

        // setupViews ends with show(). Title and message must be assigned before this call,
        // because setupViews reads them.
        setupViews();
    }

    public static void onCloseClick(DcaWhiteAlertDialog dialog, View view) {
        dialog.dismissIfShowing(view);
    }

    public static void openLink(DcaWhiteAlertDialog dialog, String url) {
        dialog.openLinkExternally(url);
    }

    private void configureLink(@NonNull SpannableString spannableString, @NonNull String url, @StringRes int linkStringRes) {
        // Passes the message view, the spannable, the primary colour, the resolved link text and a
        // dispatcher carrying this dialog and the URL to TextViewHelper.setTextAndSpan.
        TextViewHelper.setTextAndSpan(getContext(), messageTextView, spannableString, ContextCompat.getColor(getContext(), R.color.colorPrimary), getContext().getString(linkStringRes), new StringClickDispatcher(this, url, 4));
    }

    private void openLinkExternally(String url) {
        NavigationManager.openUrlLinkExternally(getContext(), url);
    }

    private void dismissIfShowing(View view) {
        if(isShowing()) {
            dismiss();
        }
    }

    private void setupViews() {
        setContentView(R.layout.dialog_overlay);

        titleTextView = findViewById(R.id.title_text_view);
        FontManager.setFontStyleByResId(titleTextView, R.string.font_title);
        titleTextView.setText(title);

        messageTextView = findViewById(R.id.message_text_view);
        FontManager.setFontStyleByResId(messageTextView, R.string.font_text_regular);
        messageTextView.setText(message);

        findViewById(R.id.close_wizard_btn).setOnClickListener(new DcaWhiteAlertDialogClickListener(this, 2));

        show();
    }

    public void addLinks(@NonNull List<Pair<String, Integer>> links) {
        // One spannable built from the original message is shared by all links, so each
        // configureLink call works on the same object.
        SpannableString spannableString = new SpannableString(message);

        for(Pair<String, Integer> link : links) {
            // A pair with a null URL or a null string resource is skipped without error.
            if(link.first != null && link.second != null) {
                configureLink(spannableString, link.first, link.second);
            }
        }
    }

    public void setMessageText(@Nullable CharSequence text) {
        messageTextView.setText(text);
        // LinkMovementMethod lets clickable spans in the new text respond to taps.
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setTitleColor(@ColorRes int colorRes) {
        titleTextView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
