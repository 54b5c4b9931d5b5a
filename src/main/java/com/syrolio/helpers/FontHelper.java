package com.syrolio.helpers;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.syrolio.util.enums.FontType;

/**
 * Sets the app fonts on text views.
 */
public final class FontHelper {

    private FontHelper() {
    }

    /**
     * A font that cannot be loaded leaves the view's typeface unchanged.
     */
    public static void setFontStyle(TextView textView, FontType fontType) {
        Typeface typeface = ResourcesCompat.getFont(textView.getContext(), fontType.getFontRes());
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
