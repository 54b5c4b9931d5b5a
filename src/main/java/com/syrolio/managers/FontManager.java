package com.syrolio.managers;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.syrolio.DcaApplication;
import com.syrolio.R;
import com.syrolio.util.TypefaceAndSizeSpan;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies the app fonts. A font is named by a string resource that holds its asset path, for
 * example R.string.font_title; loaded typefaces are kept for reuse.
 */
public final class FontManager {

    /**
     * The numbered styles of setFontStyle: regular body text and bold headings.
     */
    public static final int FONT_STYLE_REGULAR = 4;
    public static final int FONT_STYLE_BOLD = 6;

    private static final Map<String, Typeface> typefaces = new HashMap<>();

    private FontManager() {
    }

    public static void setFontStyleByResId(TextView textView, @StringRes int fontResId) {
        if (textView == null) {
            return;
        }
        Typeface typeface = getTypeface(textView.getContext(), fontResId);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    /**
     * FONT_STYLE_BOLD gives the bold title font; any other value the regular text font.
     */
    public static void setFontStyle(TextView textView, int fontStyle) {
        setFontStyleByResId(textView, fontStyle == FONT_STYLE_BOLD ? R.string.font_title : R.string.font_text_regular);
    }

    public static Typeface getTypefaceForFontTypeByResId(@StringRes int fontResId) {
        return getTypeface(DcaApplication.getAppContext(), fontResId);
    }

    /**
     * Draws the first occurrence of subText inside spannable in the given font. Nothing changes
     * when subText does not occur.
     */
    public static void setFontTypeForSubTextByResId(Spannable spannable, String subText, @StringRes int fontResId) {
        if (spannable == null || subText == null || subText.isEmpty()) {
            return;
        }
        int start = spannable.toString().indexOf(subText);
        Typeface typeface = getTypeface(DcaApplication.getAppContext(), fontResId);
        if (start < 0 || typeface == null) {
            return;
        }
        spannable.setSpan(new TypefaceAndSizeSpan(typeface), start, start + subText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Null when there is no context or the font asset cannot be read.
     */
    private static synchronized Typeface getTypeface(Context context, @StringRes int fontResId) {
        if (context == null) {
            return null;
        }
        String path = context.getString(fontResId);
        Typeface typeface = typefaces.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (RuntimeException e) {
                return null;
            }
            typefaces.put(path, typeface);
        }
        return typeface;
    }
}
