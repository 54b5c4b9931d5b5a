/*
 * Builds its two children in code, so it needs no layout file; the constructor reads android:text
 * from the layout, then applies the background for the current enabled state.
 */
package com.syrolio.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.managers.FontManager;

/**
 * Rounded blue action button: a centred label (btn_text_view) and a right arrow at the end.
 * enable() and disable() also swap the background between blue and grey, which plain setEnabled
 * does not do.
 */
public class DcaBlueButton extends FrameLayout
{
    private final TextView textView;
    private final ImageView arrowView;

    public DcaBlueButton(Context context)
    {
        // With null attrs the android:text lookup is skipped, so the label starts empty.
        this(context, null);
    }

    public DcaBlueButton(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        textView = new TextView(context);
        textView.setId(R.id.btn_text_view);
        textView.setAllCaps(false);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        FontManager.setFontStyleByResId(textView, R.string.font_signup_button);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (attrs != null) {
            // The label that a layout gives as android:text.
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            // Index 0 is the only attribute requested; it is null when the layout sets no text,
            // which leaves the label empty. The TypedArray is recycled right after the read.
            textView.setText(a.getText(0));
            a.recycle();
        }
        arrowView = new ImageView(context);
        arrowView.setImageResource(R.drawable.ico_arrow_right);
        // The arrow is added after the label, so it is drawn over the label at the end edge,
        // because a FrameLayout stacks children in the order they were added.
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.END));
        setClickable(true);
        // The enabled state here comes from the View constructor, which reads android:enabled, and
        // the background chosen here replaces any background the layout gave.
        setEnabledState(isEnabled());
    }

    public void setupText(String text)
    {
        textView.setText(text);
    }

    public void setupText(@StringRes int textRes)
    {
        textView.setText(textRes);
    }

    public void setText(@StringRes int textRes)
    {
        textView.setText(textRes);
    }

    public void setText(CharSequence text)
    {
        textView.setText(text);
    }

    public CharSequence getText()
    {
        return textView.getText();
    }

    public void setArrowVisibility(int visibility)
    {
        arrowView.setVisibility(visibility);
    }

    public void enable()
    {
        setEnabledState(true);
    }

    public void disable()
    {
        setEnabledState(false);
    }

    private void setEnabledState(boolean enabled)
    {
        setEnabled(enabled);
        // Enabled and clickable always move together here; a later call to setEnabled or
        // setClickable on its own can split them again.
        setClickable(enabled);
        setBackground(ContextCompat.getDrawable(getContext(),
                enabled ? R.drawable.selector_blue_round_button : R.drawable.selector_grey_round_button));
    }
}
