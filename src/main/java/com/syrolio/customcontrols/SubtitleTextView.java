/*
 * Hands the view to FontManager with R.string.font_subtitle after super, once in the one-argument
 * constructor for views built in code and once in the two-argument one used by layout inflation.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.syrolio.R;
import com.syrolio.managers.FontManager;

/**
 * Text view in the subtitle font.
 */
public class SubtitleTextView extends AppCompatTextView
{
    public SubtitleTextView(Context context)
    {
        super(context);
        FontManager.setFontStyleByResId(this, R.string.font_subtitle);
    }

    public SubtitleTextView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        FontManager.setFontStyleByResId(this, R.string.font_subtitle);
    }
}
