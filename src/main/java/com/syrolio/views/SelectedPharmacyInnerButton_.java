/*
 * Concrete subclass that inflates selected_pharmacy_inner_button into this view and binds the
 * header and body text fields by id. init_ registers the view as the listener on its own notifier.
 * onFinishInflate inflates the layout once, fires the notifier so that onViewChanged assigns both
 * fields, and then calls the parent's onFinishInflate. The build factories do the same for views
 * created in code.
 */
package com.syrolio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.TitleTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectedPharmacyInnerButton_ extends SelectedPharmacyInnerButton implements HasViews, OnViewChangedListener
{

    /**
     * Makes a repeated onFinishInflate call skip inflation, so the layout is inflated into this
     * view at most once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SelectedPharmacyInnerButton_(Context context) {
        super(context);
        init_();
    }

    public SelectedPharmacyInnerButton_(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.selected_pharmacy_inner_button, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Reached on every call, whether or not this call inflated the layout.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so that registration targets it, then puts back the
        // notifier that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static SelectedPharmacyInnerButton build(Context context) {
        SelectedPharmacyInnerButton_ instance = new SelectedPharmacyInnerButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Lets callers build the view in code with attributes and still get inflated, bound children.
     */
    public static SelectedPharmacyInnerButton build(Context context, AttributeSet attrs) {
        SelectedPharmacyInnerButton_ instance = new SelectedPharmacyInnerButton_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The header and body are cast to different types; an id absent from the layout leaves its
     * field null.
     */
    public void onViewChanged(HasViews hasViews) {
        buttonHeader = ((TitleTextView) hasViews.internalFindViewById(R.id.selected_pharmacy_inner_button_header));
        buttonBody = ((ContentTextView) hasViews.internalFindViewById(R.id.selected_pharmacy_inner_button_body));
    }

}
