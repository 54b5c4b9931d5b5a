/*
 * Both constructors hand the new view to FontManager with R.string.font_thick_title right after
 * the superclass constructor, so views built in code and views inflated from layouts get the same
 * style; there is no style-attribute constructor.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.syrolio.R;
import com.syrolio.managers.FontManager;

/**
 * Text view in the thick section-title font.
 */
public class SectionTitleTextView extends AppCompatTextView
{
    public SectionTitleTextView(Context context)
    {
        super(context);
        FontManager.setFontStyleByResId(this, R.string.font_thick_title);
    }

    public SectionTitleTextView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        FontManager.setFontStyleByResId(this, R.string.font_thick_title);
    }
}
