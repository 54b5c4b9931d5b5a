/*
 * Builds a button that keeps its label's case as written, instead of the all-caps button style,
 * and uses the sign-up button font.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.syrolio.R;
import com.syrolio.managers.FontManager;

/**
 * Confirmation button shown when a waiting-room device test has passed.
 */
public class DcaWaitingRoomConfirmationButton extends AppCompatButton
{
    public DcaWaitingRoomConfirmationButton(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // This runs after super has read the XML attributes, so any textAllCaps given in the
        // layout is overridden.
        setAllCaps(false);
        FontManager.setFontStyleByResId(this, R.string.font_signup_button);
    }
}
