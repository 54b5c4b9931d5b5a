/*
 * Concrete AppointmentSectionView that inflates list_item_appts_section into itself and binds
 * sectionTitleTextView. Construction registers the view with its own notifier. The first
 * onFinishInflate inflates the layout, fires the notifier to bind the field, and then calls the
 * superclass, which applies any title read from XML attributes.
 */
package com.syrolio.views.appointment.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syrolio.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppointmentSectionView_
    extends AppointmentSectionView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AppointmentSectionView_(Context context) {
        super(context);
        init_();
    }

    public static AppointmentSectionView build(Context context) {
        AppointmentSectionView_ instance = new AppointmentSectionView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Registration must go to this view's own notifier, so that notifier is swapped in briefly and
     * the previous one is restored.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // Inflates only once, even if both build and the framework reach this method.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_appts_section, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Must follow the binding above, because the superclass sets text on sectionTitleTextView.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        sectionTitleTextView = ((TextView) hasViews.internalFindViewById(R.id.section_title_text_view));
    }

    /**
     * With a non-null attrs, the superclass constructor reads the title attributes, so this build
     * path can set a title.
     */
    public static AppointmentSectionView build(Context context, AttributeSet attrs) {
        AppointmentSectionView_ instance = new AppointmentSectionView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public AppointmentSectionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

}
