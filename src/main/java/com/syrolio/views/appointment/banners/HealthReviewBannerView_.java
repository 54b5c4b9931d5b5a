/*
 * Builds a banner view that inflates list_item_appt_promo_banner into itself and binds three of
 * the superclass's view fields from it. Each constructor registers this object with its own
 * OnViewChangedNotifier. The first onFinishInflate call then inflates the layout and fires that
 * notifier, which calls back onViewChanged to look up the title, text and button by id. The build
 * factories are for views made in code, where no layout inflater will call onFinishInflate, so
 * they call it themselves before returning.
 */
package com.syrolio.views.appointment.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.DcaBannerButton;
import com.syrolio.customcontrols.TitleTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HealthReviewBannerView_
    extends com.syrolio.views.appointment.banners.HealthReviewBannerView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HealthReviewBannerView_(Context context) {
        super(context);
        init_();
    }

    public static HealthReviewBannerView build(Context context) {
        HealthReviewBannerView_ instance = new HealthReviewBannerView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Makes this view's notifier the library's current one so that registerOnViewChangedListener
     * attaches this view to it, then restores the previous notifier so other views being built at
     * the same time keep theirs.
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
        // The flag keeps inflation to a single pass even when onFinishInflate is reached both from
        // build and from the framework after XML inflation; a second pass would add a second copy
        // of the layout.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.list_item_appt_promo_banner, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs after the fields are bound, so any superclass logic in onFinishInflate sees them
        // filled.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bannerTitleTextView = ((TitleTextView) hasViews.internalFindViewById(R.id.banner_title));
        promoBannerText = ((ContentTextView) hasViews.internalFindViewById(R.id.promo_banner_text));
        bannerButton = ((DcaBannerButton) hasViews.internalFindViewById(R.id.banner_button));
    }

    public static HealthReviewBannerView build(Context context, AttributeSet attrs) {
        HealthReviewBannerView_ instance = new HealthReviewBannerView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public HealthReviewBannerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static HealthReviewBannerView build(Context context, AttributeSet attrs, int defStyleAttr) {
        HealthReviewBannerView_ instance = new HealthReviewBannerView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public HealthReviewBannerView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static HealthReviewBannerView build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        HealthReviewBannerView_ instance = new HealthReviewBannerView_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    public HealthReviewBannerView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

}
