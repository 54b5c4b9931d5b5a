/*
 * Abstract tag view that inflates the bmi_tag layout into itself and shows a line of text built
 * from a BMI value and a unit string resource. Subclasses supply setBmi, while the base reads and
 * writes the text through the tag_text_view child. It makes the tag clickable when set up as a
 * remove button, and it pushes enabled and pressed state down two levels of children so the
 * inflated content follows the tag's own state.
 */
package com.syrolio.customcontrols.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrolio.R;

public abstract class DcaBmiTag extends DcaTag
{
    /**
     * Looked up once after inflation in each constructor; it is null if the inflated layout holds
     * no parent_layout view, and it is left for subclasses to use.
     */
    protected LinearLayout parentLayout;

    abstract public void setBmi(float bmi);

    public DcaBmiTag(Context context)
    {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        // Inflating with this tag as root attaches the layout's views as children of the tag,
        // which the findViewById calls here and in the text methods rely on.
        inflater.inflate(R.layout.bmi_tag, this);
        parentLayout = this.findViewById(R.id.parent_layout);
    }

    public DcaBmiTag(final Context context, AttributeSet attributes)
    {
        super(context, attributes);
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        inflater.inflate(R.layout.bmi_tag, this);
        parentLayout = this.findViewById(R.id.parent_layout);
    }

    /**
     * The unit argument is a string resource id, not a value; for example, bmi 22.5 gives the BMI
     * label text, then ": 22.5 ", then the unit's text.
     */
    public String getText(float bmi, int unit)
    {
        final int bmiResId = R.string.med_history_bmi;
        return getResources().getString(bmiResId) + ": " + Float.toString(bmi) + " " + getResources().getString(unit);
    }

    @Override
    public String getTagText()
    {
        TextView textView = this.findViewById(R.id.tag_text_view);
        if (textView != null)
        {
            return textView.getText().toString();
        }
        return null;
    }

    @Override
    public void setupTagText(String text)
    {
        TextView textView = this.findViewById(R.id.tag_text_view);
        textView.setText(text);
    }

    @Override
    public void setupTagAsRemoveBtn()
    {
        this.setTagClickable(true);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        // Only direct children and their children are updated; views nested deeper keep their own
        // enabled state, and the same limit applies to pressed state below.
        for (int index = 0; index < this.getChildCount(); index++)
        {
            View child = this.getChildAt(index);
            child.setEnabled(enabled);

            if (child instanceof ViewGroup)
            {
                for (int childIndex = 0; childIndex < ((ViewGroup) child).getChildCount(); childIndex++)
                {
                    View grandChild = ((ViewGroup) child).getChildAt(childIndex);
                    grandChild.setEnabled(enabled);
                }
            }
        }
    }

    @Override
    public void setPressed(boolean pressed)
    {
        super.setPressed(pressed);

        for (int index = 0; index < this.getChildCount(); index++)
        {
            View child = this.getChildAt(index);
            child.setPressed(pressed);

            if (child instanceof ViewGroup)
            {
                for (int childIndex = 0; childIndex < ((ViewGroup) child).getChildCount(); childIndex++)
                {
                    View grandChild = ((ViewGroup) child).getChildAt(childIndex);
                    grandChild.setPressed(pressed);
                }
            }
        }
    }
}
