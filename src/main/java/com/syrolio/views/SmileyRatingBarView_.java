/*
 * Concrete subclass that inflates view_smiley_rating_bar into this view and binds the five face
 * buttons and the three text views by id. init_ registers the view as the listener on its own
 * notifier. onFinishInflate inflates the layout once, fires the notifier so that onViewChanged
 * assigns every field, and then calls the parent's onFinishInflate. Binding alone does not build
 * the button array, so setUp still has to be called afterwards.
 */
package com.syrolio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syrolio.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SmileyRatingBarView_ extends SmileyRatingBarView implements HasViews, OnViewChangedListener
{

    /**
     * Makes a repeated onFinishInflate call skip inflation, so the face buttons are never added
     * twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SmileyRatingBarView_(Context context) {
        super(context);
        init_();
    }

    public SmileyRatingBarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates with this view as parent, so the faces and captions become children of this
            // LinearLayout.
            inflate(getContext(), R.layout.view_smiley_rating_bar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so that registration targets it, then restores the one
        // that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * For views created in code: inflates and binds before returning, but the caller must still
     * call setUp.
     */
    public static SmileyRatingBarView build(Context context) {
        SmileyRatingBarView_ instance = new SmileyRatingBarView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SmileyRatingBarView build(Context context, AttributeSet attrs) {
        SmileyRatingBarView_ instance = new SmileyRatingBarView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Each id is cast to its field's type; an id missing from the layout leaves that field null,
     * and setUp would then store null in the array.
     */
    public void onViewChanged(HasViews hasViews) {
        angryFace = ((RatedImageButton) hasViews.internalFindViewById(R.id.angry_face));
        frowningFace = ((RatedImageButton) hasViews.internalFindViewById(R.id.frowning_face));
        neutralFace = ((RatedImageButton) hasViews.internalFindViewById(R.id.neutral_face));
        happyFace = ((RatedImageButton) hasViews.internalFindViewById(R.id.happy_face));
        smilingFaceWithHearts = ((RatedImageButton) hasViews.internalFindViewById(R.id.smiling_face_with_hearts));
        stronglyDisagree = ((TextView) hasViews.internalFindViewById(R.id.strongly_disagree_text_view));
        stronglyAgree = ((TextView) hasViews.internalFindViewById(R.id.strongly_agree_text_view));
        validationQuestion = ((TextView) hasViews.internalFindViewById(R.id.validation_question));
    }

}
