/*
 * Both constructors pass the new view to FontManager with R.string.font_title, so views built in
 * code and inflated views get the same style.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.syrolio.R;
import com.syrolio.managers.FontManager;

/**
 * Text view in the title font.
 */
public class TitleTextView extends AppCompatTextView
{
    public TitleTextView(Context context)
    {
        super(context);
        FontManager.setFontStyleByResId(this, R.string.font_title);
    }

    public TitleTextView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        FontManager.setFontStyleByResId(this, R.string.font_title);
    }

    /**
     * Observer-friendly form of setText for a title string.
     */
    public void setTitle(String title)
    {
        // A null title leaves the view empty, since TextView shows null text as empty.
        setText(title);
    }
}
