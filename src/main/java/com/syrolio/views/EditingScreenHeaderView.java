/*
 * Header bar for editing screens with a cancel button, a done button and a subtitle row whose
 * texts can come from XML attributes. The constructor only captures the styled attributes. They
 * are read, applied and recycled in onFinishInflate, after the subclass has inflated the layout
 * and bound the annotated child fields. At runtime callers attach click listeners, change the
 * title and show or hide the done button and the subtitle row.
 */
package com.syrolio.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.syrolio.R;
import com.syrolio.customcontrols.TitleTextButton;
import com.syrolio.customcontrols.TitleTextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_header_section)
public class EditingScreenHeaderView extends LinearLayout {

    @ViewById(R.id.cancel_button) TitleTextButton negativeButton;
    @ViewById(R.id.done_button) TitleTextButton positiveButton;
    @ViewById(R.id.subtitle_text_view) TitleTextView titleTextView;
    @ViewById(R.id.subtitle_layout) LinearLayout subtitleLayout;

    /**
     * Held from construction until onFinishInflate reads it; null when the view was built without
     * an AttributeSet, which makes initWithAttributes a no-op.
     */
    private TypedArray attributes;

    public EditingScreenHeaderView(Context context) {
        super(context);
    }

    private String positiveButtonText, negativeButtonText, titleText;

    public EditingScreenHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if(attrs != null) {
            // Reading is deferred because the child fields are still null at this point, so the
            // array has to outlive the constructor until initWithAttributes recycles it.
            attributes = getContext().getTheme().obtainStyledAttributes(attrs,
                    R.styleable.EditingScreenHeaderView, 0, 0);
        }
    }

    private void initWithAttributes(){
        // Views created without XML attributes have nothing to apply
        if (attributes == null) {
            return;
        }
        try{
            // The indexes are positions in the EditingScreenHeaderView styleable array. An
            // attribute left out of the XML yields null, which setText shows as empty text.
            positiveButtonText = attributes.getString(1);
            negativeButtonText = attributes.getString(0);
            titleText = attributes.getString(2);
            setCustomAttributes();
        }
        finally {
            // Recycled in finally so the array is released even if a setter throws; it must not be
            // read after this.
            attributes.recycle();
        }
    }

    private void setCustomAttributes(){
        negativeButton.setText(negativeButtonText);
        positiveButton.setText(positiveButtonText);
        titleTextView.setText(titleText);
    }

    public void hidePositiveButton(){
        // INVISIBLE rather than GONE, so the button keeps its space in the layout.
        positiveButton.setVisibility(INVISIBLE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // By the time this runs, the subclass has already inflated the layout and bound the
        // fields, so setCustomAttributes can reach the buttons and the title.
        initWithAttributes();
    }

    public void setNegativeButtonListener(OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    public void setPositiveButtonListener(OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it to the whole
     * subtitle row.
     */
    public void setSubtitleVisibility(int visibility) {
        subtitleLayout.setVisibility(visibility);
    }

    public void setTitleText(CharSequence titleText) {
        this.titleTextView.setText(titleText);
    }

    public void setTitleText(int resId) {
        this.titleTextView.setText(resId);
    }

    public void showPositiveButton() {
        positiveButton.setVisibility(VISIBLE);
    }
}
