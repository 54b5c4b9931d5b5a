package com.syrolio.helpers;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;

import com.syrolio.listeners.OnStringClickListener;

/**
 * Static text helpers: HTML text with working links, and clickable parts of a text.
 */
public final class TextViewHelper {

    private TextViewHelper() {
    }

    /**
     * Shows html on textView; its links open when tapped. A null html clears the text.
     */
    public static void setTextViewHTML(Context context, TextView textView, String html) {
        textView.setText(html == null ? "" : HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setLinkTextColor(textView.getCurrentTextColor());
    }

    /**
     * Makes the first clickableText in spannable a link drawn in color, and shows spannable on
     * textView. Called once per link on the same spannable to get several links.
     */
    public static void setTextAndSpan(Context context, TextView textView, SpannableString spannable,
                                      @ColorInt int color, String clickableText, OnStringClickListener listener) {
        int start = clickableText == null ? -1 : spannable.toString().indexOf(clickableText);
        if (start >= 0 && !clickableText.isEmpty()) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onStringClicked();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint drawState) {
                    super.updateDrawState(drawState);
                    drawState.setColor(color);
                }
            }, start, start + clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }
}
