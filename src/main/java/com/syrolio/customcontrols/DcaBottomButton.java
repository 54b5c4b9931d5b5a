/*
 * AppCompat button whose two constructors both turn off all-caps and apply the bold sign-up button
 * font, so it looks the same when created in code or from a layout.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.syrolio.R;
import com.syrolio.managers.FontManager;

/**
 * Full-width button placed at the bottom of a form. The label and the accessibility description
 * are set separately.
 */
public class DcaBottomButton extends AppCompatButton
{
    public DcaBottomButton(Context context)
    {
        super(context);
        init();
    }

    public DcaBottomButton(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        setAllCaps(false);
        FontManager.setFontStyleByResId(this, R.string.font_signup_button_bold);
    }

    public void setupButtonText(String text)
    {
        setText(text);
    }

    /**
     * Sets only what accessibility services read and leaves the visible label as it is.
     */
    public void setupDescription(String description)
    {
        setContentDescription(description);
    }
}
