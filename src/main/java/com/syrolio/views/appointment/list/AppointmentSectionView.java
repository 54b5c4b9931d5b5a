/*
 * Section header row whose title comes either from the DcaAppointmentSection styleable in XML or
 * from setTitleText.
 */
package com.syrolio.views.appointment.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrolio.R;
import com.syrolio.managers.FontManager;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.list_item_appts_section)
public class AppointmentSectionView extends RelativeLayout {

    @ViewById(R.id.section_title_text_view)
    TextView sectionTitleTextView;

    private TypedArray attributes;

    public AppointmentSectionView(Context context) {
        super(context);
    }

    public AppointmentSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs == null) return;

        // The styled attributes are kept until onFinishInflate because the title view is not bound
        // yet during construction.
        attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.DcaAppointmentSection, 0, 0);
    }

    private void initWithAttributes() {
        // No attributes when built without an AttributeSet
        if (attributes == null) return;
        try {
            // Index 0 is the first attribute of the styleable; the array is recycled in finally
            // even if setting the title throws.
            setTitleText(attributes.getString(0));
        } finally {
            attributes.recycle();
        }
    }

    public void setTitleText(String text) {
        FontManager.setFontStyle(sectionTitleTextView, 6);
        sectionTitleTextView.setText(text);
    }

    @Override
    public void onFinishInflate() {
        // super runs first so the title view is bound before initWithAttributes writes to it.
        super.onFinishInflate();

        initWithAttributes();
    }
}
