/*
 * Concrete subclass that inflates view_header_section into this view and binds the four child
 * fields by id. init_ registers the view as the listener on its own notifier. onFinishInflate
 * inflates the layout, fires that notifier so that onViewChanged fills the fields, and only then
 * calls the parent's onFinishInflate, which applies the XML texts. The build factories call
 * onFinishInflate themselves for views created in code.
 */
package com.syrolio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.syrolio.R;
import com.syrolio.customcontrols.TitleTextButton;
import com.syrolio.customcontrols.TitleTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditingScreenHeaderView_ extends EditingScreenHeaderView implements HasViews, OnViewChangedListener
{

    /**
     * Makes a repeated onFinishInflate call skip inflation, so a second copy of the layout is
     * never added.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EditingScreenHeaderView_(Context context) {
        super(context);
        init_();
    }

    public EditingScreenHeaderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the layout's children directly to this LinearLayout rather than to a
            // wrapper.
            inflate(getContext(), R.layout.view_header_section, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs after binding so the parent's attribute handling sees non-null child fields.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so that the static register call targets it, then restores
        // whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * For views made in code: constructs the view, then inflates and binds it right away, because
     * no XML inflater will call onFinishInflate.
     */
    public static EditingScreenHeaderView build(Context context) {
        EditingScreenHeaderView_ instance = new EditingScreenHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static EditingScreenHeaderView build(Context context, AttributeSet attrs) {
        EditingScreenHeaderView_ instance = new EditingScreenHeaderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Looks up each id in the inflated tree and casts it to the field's type; an id missing from
     * the layout leaves its field null.
     */
    public void onViewChanged(HasViews hasViews) {
        negativeButton = ((TitleTextButton) hasViews.internalFindViewById(R.id.cancel_button));
        positiveButton = ((TitleTextButton) hasViews.internalFindViewById(R.id.done_button));
        titleTextView = ((TitleTextView) hasViews.internalFindViewById(R.id.subtitle_text_view));
        subtitleLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.subtitle_layout));
    }

}
