package com.syrolio.customcontrols;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.syrolio.R;
import com.syrolio.managers.FontManager;

/**
 * Button whose label uses the title font; all-caps is turned off so the label shows as written.
 */
public class TitleTextButton extends AppCompatButton
{
    public TitleTextButton(Context context)
    {
        super(context);
        init();
    }

    public TitleTextButton(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        setAllCaps(false);
        FontManager.setFontStyleByResId(this, R.string.font_title);
    }
}
