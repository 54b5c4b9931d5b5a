/*
 * Concrete subclass that inflates selectable_green_button into this view and binds the header,
 * body, root and inner-button fields by id. init_ registers the view as the listener on its own
 * notifier. onFinishInflate inflates the layout once, fires that notifier so that onViewChanged
 * fills the fields, and then calls the parent's onFinishInflate. The build factories construct the
 * view and call onFinishInflate for callers that create it in code.
 */
package com.syrolio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrolio.R;
import com.syrolio.customcontrols.TitleTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectableGreenButton_ extends SelectableGreenButton implements HasViews, OnViewChangedListener
{

    /**
     * Makes a repeated onFinishInflate call skip inflation, so the layout's children are never
     * added twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SelectableGreenButton_(Context context) {
        super(context);
        init_();
    }

    public SelectableGreenButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view as parent, so the layout's root becomes a child of this
            // LinearLayout.
            inflate(getContext(), R.layout.selectable_green_button, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so that the static register call lands on it, then
        // restores the previously current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Code-created views get no inflater callback, so build triggers inflation and binding itself
     * before returning.
     */
    public static SelectableGreenButton build(Context context) {
        SelectableGreenButton_ instance = new SelectableGreenButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SelectableGreenButton build(Context context, AttributeSet attrs) {
        SelectableGreenButton_ instance = new SelectableGreenButton_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        buttonHeader = ((TitleTextView) hasViews.internalFindViewById(R.id.selectable_green_button_header));
        rootLayout = ((ConstraintLayout) hasViews.internalFindViewById(R.id.root));
        buttonBody = ((TitleTextView) hasViews.internalFindViewById(R.id.selectable_green_button_body));
        selectedPharmacyInnerButton = ((SelectedPharmacyInnerButton) hasViews.internalFindViewById(R.id.inner_button));
    }

}
