package com.syrolio.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TimePicker;

/**
 * Spinner time picker used inside the grey time field's dialog.
 */
public class DcaTimePicker extends TimePicker
{
    public DcaTimePicker(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
