package com.syrolio.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import org.androidannotations.annotations.EViewGroup;

/**
 * Tappable banner row. setEnabled also enables or disables the child views;
 * setEnabledWithoutChildren changes only the banner itself, so its content keeps its look.
 */
@EViewGroup
public class DcaBannerButton extends LinearLayout
{
    public DcaBannerButton(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }

    public void setEnabledWithoutChildren(boolean enabled)
    {
        super.setEnabled(enabled);
        setClickable(enabled);
    }
}
