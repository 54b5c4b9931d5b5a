/*
 * Inflates its button layout with this view as root, so the layout's views become children of this
 * row. The label found by btn_text_view is kept for setupBtnText.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syrolio.R;

/**
 * White button with a dark label, inflated from R.layout.white_dark_text_btn.
 */
public class DcaWhiteDarkTextBtn extends LinearLayout
{
    private final TextView textView;

    public DcaWhiteDarkTextBtn(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.white_dark_text_btn, this);
        // The inflated layout must contain a view with this id; otherwise the field is null and
        // setupBtnText fails.
        textView = findViewById(R.id.btn_text_view);
    }

    public void setupBtnText(String text)
    {
        textView.setText(text);
    }
}
