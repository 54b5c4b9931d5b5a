/*
 * Image button that carries a fixed integer rating read from its XML attribute. It can also add a
 * custom error state to its drawable state so that selectors can style it. The rating is set once
 * in the constructor. The error flag is changed through setErrorExists and takes effect only when
 * refreshDrawableState makes the framework call onCreateDrawableState again.
 */
package com.syrolio.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.syrolio.R;

public class RatedImageButton extends AppCompatImageButton {

    /**
     * Final, and -1 for buttons created without attributes or whose XML omits the rating.
     */
    private final int rating;
    private boolean errorExists = false;
    private static final int[] STATE_ERROR = {R.attr.state_error};
    private final static int DEFAULT_RATING = -1;

    public RatedImageButton(Context context) {
        super(context);
        rating = DEFAULT_RATING;
    }

    public RatedImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        rating = getRatingFromAttrs(attrs);
    }

    private int getRatingFromAttrs(AttributeSet attrs) {
        if(attrs == null) return DEFAULT_RATING;
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs,
                R.styleable.RatedImageButton, 0, 0);
        try {
            // Index 0 of the RatedImageButton styleable; if the attribute is absent, the result
            // falls back to -1.
            return attributes.getInteger(0, DEFAULT_RATING);
        } finally {
            attributes.recycle();
        }
    }

    public RatedImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rating = getRatingFromAttrs(attrs);
    }

    public int getRating() {
        return rating;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Asks for one extra slot so that state_error can be merged in without overflowing the
        // array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if (errorExists) {
            mergeDrawableStates(drawableState, STATE_ERROR);
        }

        return drawableState;
    }

    public void setErrorExists(boolean errorExists) {
        // Only stores the flag. The caller must call refreshDrawableState for the drawable to
        // change.
        this.errorExists = errorExists;
    }

}
