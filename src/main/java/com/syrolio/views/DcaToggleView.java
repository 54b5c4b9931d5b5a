package com.syrolio.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.syrolio.R;
import com.syrolio.managers.FontManager;

import org.androidannotations.annotations.EViewGroup;

/**
 * Row with a text and a switch. Tapping anywhere on the row flips the switch and then calls the
 * toggle-clicked listener with this view, so the listener reads the new state from it.
 */
@EViewGroup
public class DcaToggleView extends LinearLayout
{
    private final TextView textView;
    private final SwitchCompat toggle;
    @Nullable
    private OnClickListener onToggleViewClicked;

    public DcaToggleView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        textView = new TextView(context);
        FontManager.setFontStyleByResId(textView, R.string.font_text_regular);
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // The row's text, from the layout's android:text.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        textView.setText(a.getText(0));
        a.recycle();

        toggle = new SwitchCompat(context);
        // The row handles taps, so the switch itself does not take them separately.
        toggle.setClickable(false);
        toggle.setFocusable(false);
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        super.setOnClickListener(v -> onRowClicked());
    }

    private void onRowClicked()
    {
        toggle.toggle();
        if (onToggleViewClicked != null) {
            onToggleViewClicked.onClick(this);
        }
    }

    public void setToggleText(CharSequence text)
    {
        textView.setText(text);
    }

    public boolean isChecked()
    {
        return toggle.isChecked();
    }

    public void setChecked(boolean checked)
    {
        toggle.setChecked(checked);
    }

    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener)
    {
        toggle.setOnCheckedChangeListener(listener);
    }

    /** Called after each tap has flipped the switch. */
    public void setOnToggleViewClicked(@Nullable OnClickListener listener)
    {
        this.onToggleViewClicked = listener;
    }

    /** Same as {@link #setOnToggleViewClicked}: a tap flips the switch first. */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener)
    {
        setOnToggleViewClicked(listener);
    }

    /** The row no longer reacts to taps; the switch keeps its state. */
    public void setNotClickable()
    {
        super.setOnClickListener(null);
        setClickable(false);
    }
}
