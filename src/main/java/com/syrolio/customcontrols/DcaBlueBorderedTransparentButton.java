/*
 * AppCompat button whose two constructors both turn off all-caps and apply the sign-up button
 * font; the setters wrap the label, the accessibility description and the end icon.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.syrolio.R;
import com.syrolio.managers.FontManager;

/**
 * Transparent button with a blue border and blue label, with an optional icon on the right.
 */
public class DcaBlueBorderedTransparentButton extends AppCompatButton
{
    public DcaBlueBorderedTransparentButton(Context context)
    {
        super(context);
        init();
    }

    public DcaBlueBorderedTransparentButton(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        setAllCaps(false);
        FontManager.setFontStyleByResId(this, R.string.font_signup_button);
    }

    public void setupButtonText(String text)
    {
        setText(text);
    }

    public void setupDescription(String description)
    {
        setContentDescription(description);
    }

    public void setRightDrawable(@DrawableRes int drawableId)
    {
        // Relative start and end follow the layout direction, so the icon sits on the left in
        // right-to-left layouts; passing 0 removes it and also clears any start, top or bottom
        // icon.
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableId, 0);
    }
}
