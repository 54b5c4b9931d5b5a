/*
 * Rounded button made of a header text, a body text and a nested SelectedPharmacyInnerButton
 * inside a ConstraintLayout root. The child fields are filled when the subclass inflates
 * selectable_green_button, so every method here needs that inflation to have happened first.
 * Background and enabled state are applied to the root layout, not to this outer LinearLayout.
 */
package com.syrolio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.customcontrols.TitleTextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.selectable_green_button)
public class SelectableGreenButton extends LinearLayout {
    @ViewById(R.id.root)
    ConstraintLayout rootLayout;

    @ViewById(R.id.selectable_green_button_header)
    TitleTextView buttonHeader;

    @ViewById(R.id.selectable_green_button_body)
    TitleTextView buttonBody;

    @ViewById(R.id.inner_button)
    SelectedPharmacyInnerButton selectedPharmacyInnerButton;

    public SelectableGreenButton(Context context) {
        super(context);
    }

    public SelectableGreenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes a drawable resource id. This int overload applies the drawable to the root layout and
     * leaves this view's own background unchanged.
     */
    public void setBackground(int back) {
        rootLayout.setBackground(ContextCompat.getDrawable(getContext(), back));
    }

    public void disableButton() {
        // Disables the root only; this outer view and the nested inner button keep their own
        // enabled flags.
        rootLayout.setEnabled(false);
        setBackground(R.drawable.rounded_rectangle_disabled);
    }

    public void setButtonHeader(CharSequence title) {
        buttonHeader.setText(title);
    }

    public void setButtonBody(CharSequence body) {
        buttonBody.setText(body);
    }

    public TitleTextView getButtonBody() {
        return buttonBody;
    }

    public TitleTextView getButtonHeader() {
        return buttonHeader;
    }

    public SelectedPharmacyInnerButton getSelectedPharmacyInnerButton() {
        return selectedPharmacyInnerButton;
    }

    public void setSelectedPharmacyInnerButton(SelectedPharmacyInnerButton selectedPharmacyInnerButton) {
        // Replaces only the field reference; the view shown in the layout stays the same.
        this.selectedPharmacyInnerButton = selectedPharmacyInnerButton;
    }
}
