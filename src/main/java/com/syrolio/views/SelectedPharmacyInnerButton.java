/*
 * Nested button with a header text and a body text, held by SelectableGreenButton. Its two text
 * fields are filled when the subclass inflates selected_pharmacy_inner_button, and the setters and
 * getters assume that has already happened.
 */
package com.syrolio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.TitleTextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.selected_pharmacy_inner_button)
public class SelectedPharmacyInnerButton extends LinearLayout {
    @ViewById(R.id.selected_pharmacy_inner_button_header)
    TitleTextView buttonHeader;

    @ViewById(R.id.selected_pharmacy_inner_button_body)
    ContentTextView buttonBody;

    public SelectedPharmacyInnerButton(Context context) {
        super(context);
    }

    public SelectedPharmacyInnerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fails with a null field if called before the layout has been inflated and bound.
     */
    public void setButtonHeader(CharSequence header) {
        buttonHeader.setText(header);
    }

    public void setButtonBody(CharSequence body) {
        buttonBody.setText(body);
    }

    /**
     * The getters return the text views themselves, so callers can style them as well as set their
     * text.
     */
    public ContentTextView getButtonBody() {
        return buttonBody;
    }

    public TitleTextView getButtonHeader() {
        return buttonHeader;
    }
}
