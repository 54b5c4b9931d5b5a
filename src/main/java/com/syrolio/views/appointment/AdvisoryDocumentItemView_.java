/*
 * Builds the advisory document row in code. Each constructor registers this object with its own
 * OnViewChangedNotifier. onFinishInflate inflates the row layout into this view and then has that
 * notifier call onViewChanged, which finds the three children by id and stores them in the
 * parent's fields. Both build factories run the constructor and then onFinishInflate, so the
 * returned view already has its fields set.
 */
package com.syrolio.views.appointment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueBorderedTransparentButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdvisoryDocumentItemView_
    extends AdvisoryDocumentItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * onFinishInflate can run from build and again when the framework finishes inflating the view
     * from XML. This flag keeps the layout inflation and field lookup to the first call, so
     * children are not added twice.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public AdvisoryDocumentItemView_(Context context) {
        super(context);
        init_();
    }

    public static AdvisoryDocumentItemView build(Context context) {
        AdvisoryDocumentItemView_ instance = new AdvisoryDocumentItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes this instance's notifier the current one only long enough to register this view as
        // its listener. It then restores whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Child lookup used by onViewChanged through the HasViews argument; it searches this view's
     * own hierarchy.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.advisory_document_item_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass method still runs on every call, including ones that skip inflation.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These casts throw ClassCastException if the layout gives these ids to views of other
        // types.
        downloadAdvisoryDocumentTitle = ((TextView) hasViews.internalFindViewById(R.id.advisory_document_title_text_view));
        downloadAdvisoryDocumentValue = ((TextView) hasViews.internalFindViewById(R.id.advisory_document_value_text_view));
        downloadAdvisoryDocumentButton = ((DcaBlueBorderedTransparentButton) hasViews.internalFindViewById(R.id.document_advisory_button));
    }

    public static AdvisoryDocumentItemView build(Context context, AttributeSet attrs) {
        AdvisoryDocumentItemView_ instance = new AdvisoryDocumentItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public AdvisoryDocumentItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

}
