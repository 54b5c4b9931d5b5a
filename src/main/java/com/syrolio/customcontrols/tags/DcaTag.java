package com.syrolio.customcontrols.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Dca-tag provides a generic tag controlled widget that can be used for various tags related activities.
 */
public abstract class DcaTag extends LinearLayout
{
    public DcaTag(Context context)
    {
        super(context);
    }

    public DcaTag(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * This stays null until setListener is called, and taps are then ignored.
     */
    private DcaTagListener listener;
    public DcaTagListener getListener() { return this.listener; }

    /**
     * Abstract method definition for developers using this control to implement and retrieve the
     * text representing this tag.  Return null if the text cannot be determined.
     * @return The tag control's representative text.  Return NULL if the text cannot be determined.
     */
    public abstract String getTagText();

    /**
     * Abstract method definition for developers using this control to implement and configure the
     * tag's text.
     * @param tagText Text that represents this tag.
     */
    public abstract void setupTagText(String tagText);

    /**
     * Abstract method to setup and configure this tag to be used as a remove tag.
     */
    public abstract void setupTagAsRemoveBtn();

    /**
     * This boolean is used to indicate if the tag needs to adapt to the size of its parent layout.
     */
    private boolean matchParentLayoutWidth = false;

    /**
     * Gets the matchParentLayoutWidth property.
     * @return matchParentLayoutWidth of DcaTag.
     */
    public boolean isMatchParentLayoutWidth() {
        return this.matchParentLayoutWidth;
    }

    /**
     * Sets the matchParentLayoutWidth property.
     * @param matchParentLayoutWidth To indicate if the tag needs to adapt to its parent layout's width.
     */
    public void setMatchParentLayoutWidth(boolean matchParentLayoutWidth) {
        this.matchParentLayoutWidth = matchParentLayoutWidth;
    }

    /**
     * Handle Tag Clicked
     * @param view This tag.
     */
    public static void forwardTagClick(final DcaTag target, View view){
        // This static entry point lets a click object outside this class reach the private
        // handler.
        target.handleTagClick(view);
    }

    /**
     * Handle Tag Clicked
     * @param view This tag.
     */
    private void handleTagClick(View view) {

        // A clickable tag without a listener takes the tap and does nothing.
        if (this.listener != null)
        {
            // The view tag is cast to String. Any other tag type throws a ClassCastException here.
            // A null tag is passed on as null.
            this.listener.onTagTapped((String)DcaTag.this.getTag());
        }
    }

    /**
     * Sets the listener and activates the {@link #handleTagClick(View)} method.
     * @param listener Represents this tag's listener.
     */
    public void setListener(final DcaTagListener listener)
    {
        // Setting a listener always makes the tag clickable, even if clicking was turned off
        // before. Passing null still leaves it clickable.
        this.listener = listener;
        this.setTagClickable(true);
    }
    /**
     * Enable and Disable this view Click
     * @param toEnable true to enable; otherwise, false.
     */
    public void setTagClickable(boolean toEnable) {
        // Each call with true installs a new click listener in place of the old one. false removes
        // it but keeps the stored DcaTagListener.
        this.setClickable(toEnable);
        this.setOnClickListener(toEnable ? view -> forwardTagClick(this, view) : null);
    }
    /**
     * Implement in the hosting class. Called when the tag is tapped.
     */
    public interface DcaTagListener {
        void onTagTapped(final String tag);
    }
}
