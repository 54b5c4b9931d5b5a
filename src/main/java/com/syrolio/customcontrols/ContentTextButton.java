/*
 * AppCompat button styled in code by both constructors, so it has the same look whether it is
 * created in code or inflated from a layout.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.syrolio.R;
import com.syrolio.managers.FontManager;

/**
 * Button whose label uses the regular text font. enable() and disable() also change whether it
 * takes taps.
 */
public class ContentTextButton extends AppCompatButton
{
    public ContentTextButton(Context context)
    {
        super(context);
        init();
    }

    public ContentTextButton(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        // Keeps the label's case as given, then applies the regular text font named by a string
        // resource.
        setAllCaps(false);
        FontManager.setFontStyleByResId(this, R.string.font_text_regular);
    }

    public void enable()
    {
        setEnabled(true);
        setClickable(true);
    }

    public void disable()
    {
        setEnabled(false);
        setClickable(false);
    }
}
