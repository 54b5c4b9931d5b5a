/*
 * Stacks two text lines vertically: a title-styled line for the clinician's name above a
 * content-styled line for the date. Both views are built and added in the constructor, and
 * setSubtitle later fills them.
 */
package com.syrolio.views.appointment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.TitleTextView;

import org.androidannotations.annotations.EViewGroup;

/**
 * Subtitle of the appointment details header: the clinician's name above the appointment date.
 */
@EViewGroup
public class AppointmentDetailsSubtitleView extends LinearLayout {

    private final TextView doctorNameTextView;
    private final TextView dateTextView;

    /**
     * Delegates with no attributes, so building the view in code gives the same two lines as
     * inflating it from a layout.
     */
    public AppointmentDetailsSubtitleView(Context context) {
        this(context, null);
    }

    public AppointmentDetailsSubtitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        doctorNameTextView = new TitleTextView(context);
        // Children are added in this order, so the name is always drawn above the date.
        dateTextView = new ContentTextView(context);
        addView(doctorNameTextView);
        addView(dateTextView);
    }

    /**
     * Each argument may be null, which leaves that line empty.
     */
    public void setSubtitle(@Nullable String doctorName, @Nullable String date) {
        doctorNameTextView.setText(doctorName);
        dateTextView.setText(date);
    }
}
