/*
 * Empty-state row whose message comes from the NotAppointmentsView styleable attributes set in
 * XML; the message setter is private, so those attributes are its only source.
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

@EViewGroup(R.layout.list_item_appts_empty_item)
public class NoAppointmentsItemView extends RelativeLayout {

    @ViewById(R.id.empty_title_text_view)
    TextView emptyItemMessageTextView;

    private TypedArray attributes;

    public NoAppointmentsItemView(Context context) {
        super(context);
    }

    public NoAppointmentsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs == null) return;

        // Read now but applied in onFinishInflate, once emptyItemMessageTextView can be bound.
        attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.NotAppointmentsView, 0, 0);
    }

    private void initWithAttributes() {
        // No attributes when built without an AttributeSet
        if (attributes == null) return;
        try {
            // Index 0 is the first attribute in the styleable; recycle runs in finally whether or
            // not setting the text throws.
            setEmptyItemMessage(attributes.getString(0));
        } finally {
            attributes.recycle();
        }
    }

    private void setEmptyItemMessage(String text) {
        FontManager.setFontStyle(emptyItemMessageTextView, 4);
        emptyItemMessageTextView.setText(text);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        initWithAttributes();
    }
}
