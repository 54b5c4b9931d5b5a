package com.syrolio.customcontrols;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.managers.FontManager;

/**
 * Common part of the grey form fields: a header above the input, a footer below it, and the
 * neutral / error colouring of both. Subclasses add their input views between header and footer
 * with {@link #addBody(View)}.
 */
public abstract class DcaGreyField extends LinearLayout
{
    protected final TextView headerView;
    protected final TextView footerView;
    /** Footer text as set by the screen; restored when the error is cleared. */
    private CharSequence footerText;
    private String errorText;
    private boolean errorState = false;
    private boolean footerHidden = false;

    protected DcaGreyField(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);

        headerView = new TextView(context);
        headerView.setId(R.id.header_text_view);
        FontManager.setFontStyleByResId(headerView, R.string.font_text_highlighted);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        footerView = new TextView(context);
        footerView.setId(R.id.footer_text_view);
        FontManager.setFontStyleByResId(footerView, R.string.font_text_regular);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        applyColours();
    }

    /** Puts a view between the header and the footer, after any body views added before. */
    protected final void addBody(View body)
    {
        addView(body, indexOfChild(footerView),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** A null text hides the header but keeps its space. */
    public void setHeaderText(@Nullable CharSequence text)
    {
        headerView.setText(text);
        headerView.setVisibility(text != null ? VISIBLE : INVISIBLE);
    }

    @Nullable
    public CharSequence getHeaderText()
    {
        return headerView.getText();
    }

    /** A null text clears the footer; an empty footer keeps its row height. */
    public void setFooterText(@Nullable CharSequence text)
    {
        footerText = text;
        if (!errorState) {
            footerView.setText(text);
        }
        updateFooterVisibility();
    }

    @Nullable
    public CharSequence getFooterText()
    {
        return footerText;
    }

    public void hideFooter()
    {
        footerHidden = true;
        updateFooterVisibility();
    }

    public void showFooter()
    {
        footerHidden = false;
        updateFooterVisibility();
    }

    /** Shows the text in the footer in the error colour until the value changes. */
    public void setError(@Nullable String error)
    {
        errorText = error;
        errorState = true;
        footerView.setText(error);
        updateFooterVisibility();
        applyColours();
    }

    @Nullable
    public String getError()
    {
        return errorState ? errorText : null;
    }

    /** Error colouring without changing the footer text. */
    public void initErrorState()
    {
        errorState = true;
        applyColours();
    }

    public boolean isFieldInErrorState()
    {
        return errorState;
    }

    /** Leaves the error state and brings the screen's footer text back. */
    protected void clearErrorState()
    {
        if (!errorState) {
            return;
        }
        errorState = false;
        errorText = null;
        footerView.setText(footerText);
        updateFooterVisibility();
        applyColours();
    }

    private void updateFooterVisibility()
    {
        if (footerHidden) {
            footerView.setVisibility(GONE);
        } else if (footerView.length() > 0) {
            footerView.setVisibility(VISIBLE);
        } else {
            footerView.setVisibility(INVISIBLE);
        }
    }

    protected void applyColours()
    {
        Context context = getContext();
        int headerColour = errorState ? R.color.colorNegative : R.color.colorPrimaryText;
        int footerColour = errorState ? R.color.colorNegative : R.color.colorMediumGrey;
        headerView.setTextColor(ContextCompat.getColor(context, headerColour));
        footerView.setTextColor(ContextCompat.getColor(context, footerColour));
        applyInputBackground(errorState);
    }

    /** Gives the input views the red or grey underline. */
    protected abstract void applyInputBackground(boolean error);

    protected final int inputBackground(boolean error)
    {
        return error ? R.drawable.red_bottom_border_edit_text : R.drawable.grey_bottom_border_edit_text;
    }
}
