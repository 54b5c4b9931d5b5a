/*
 * Five-face rating control with agree and disagree captions and a validation prompt. Once the
 * subclass has bound the child views, callers must invoke setUp, which fixes the button order from
 * angry to smiling-with-hearts and attaches one shared click listener; every other method walks
 * that array and fails if setUp has not run. A click clears all faces, selects one and notifies
 * the optional listener. getRating reports the selected button's own rating attribute, while
 * setRating takes a 1-based position. setErrorState and setNormalState switch the error drawable
 * state, the caption colors and the validation question together.
 */
package com.syrolio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syrolio.R;
import com.syrolio.features.booking.appointmentdetails.ui.fragments.MultiScreenClickListener;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_smiley_rating_bar)
public class SmileyRatingBarView extends LinearLayout {
    @ViewById(R.id.angry_face) RatedImageButton angryFace;
    @ViewById(R.id.frowning_face) RatedImageButton frowningFace;
    @ViewById(R.id.neutral_face) RatedImageButton neutralFace;
    @ViewById(R.id.happy_face) RatedImageButton happyFace;
    @ViewById(R.id.smiling_face_with_hearts) RatedImageButton smilingFaceWithHearts;
    @ViewById(R.id.strongly_disagree_text_view) TextView stronglyDisagree;
    @ViewById(R.id.strongly_agree_text_view) TextView stronglyAgree;
    @ViewById(R.id.validation_question) TextView validationQuestion;

    /**
     * Null until setUp runs. Its order defines the 1-based positions that setRating uses.
     */
    private RatedImageButton[] imageButtons;

    private SmileyRatingChangeListener ratingChangeListener;

    public SmileyRatingBarView(Context context) {
        super(context);
    }

    public SmileyRatingBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp() {
        imageButtons = new RatedImageButton[]{
                angryFace, frowningFace, neutralFace, happyFace, smilingFaceWithHearts
        };

        // A single listener instance is shared by all five faces.
        final MultiScreenClickListener clickListener = new MultiScreenClickListener(this, 29);
        for(RatedImageButton button : imageButtons) {
            button.setOnClickListener(clickListener);
        }
    }

    /**
     * Static entry point that forwards a click to the given bar, so code outside the class can
     * reach the private handler.
     */
    public static void handleButtonClick(SmileyRatingBarView ratingBarView, View trueChoice) {
        ratingBarView.onRatingButtonClicked(trueChoice);
    }

    private void onRatingButtonClicked(View buttonClicked) {
        // Clearing every face first keeps at most one selected.
        unselectAllFields();
        buttonClicked.setSelected(true);

        if(ratingChangeListener != null) {
            // isSelected is read after setSelected(true), so the value passed is the clicked
            // face's new selection flag.
            ratingChangeListener.onRatingChanged(this, buttonClicked.isSelected());
        }
    }

    private void unselectAllFields() {
        for(RatedImageButton imageButton : imageButtons) {
            imageButton.setSelected(false);
        }
    }

    /**
     * Returns the first selected face's rating attribute, not its position in the array.
     */
    public int getRating() {
        for(RatedImageButton imageButton : imageButtons) {
            if(imageButton.isSelected()) {
                return imageButton.getRating();
            }
        }

        // 0 means no face is selected; a selected face without a rating attribute returns -1
        // instead.
        return 0;
    }

    public void setErrorState() {
        for(RatedImageButton imageButton : imageButtons) {
            imageButton.setErrorExists(true);
            // Needed because setErrorExists alone does not rebuild the drawable state.
            imageButton.refreshDrawableState();
        }

        stronglyDisagree.setTextColor(getResources().getColor(R.color.colorNegative));
        stronglyAgree.setTextColor(getResources().getColor(R.color.colorNegative));

        // In the error state the captions turn colorNegative and the validation question appears;
        // setNormalState reverses all three.
        validationQuestion.setVisibility(VISIBLE);
    }

    public void setNormalState() {
        for(RatedImageButton imageButton : imageButtons) {
            imageButton.setErrorExists(false);
            imageButton.refreshDrawableState();
        }

        stronglyDisagree.setTextColor(getResources().getColor(R.color.colorTextGrey));
        stronglyAgree.setTextColor(getResources().getColor(R.color.colorTextGrey));

        // GONE, so the hidden question takes no space in the layout.
        validationQuestion.setVisibility(GONE);
    }

    public void setRating(int rating) {
        unselectAllFields();
        // Converts the 1-based rating to an array index: setRating(3) selects neutralFace, and 0,
        // negative values or values above 5 leave every face unselected. Unlike a click, this does
        // not notify the listener.
        rating = rating - 1;
        if(rating < 0 || rating >= imageButtons.length) return;

        imageButtons[rating].setSelected(true);
    }

    public interface SmileyRatingChangeListener {
        void onRatingChanged(SmileyRatingBarView ratingBarView, boolean selected);
    }

    public void setRatingChangeListener(SmileyRatingChangeListener ratingChangeListener) {
        this.ratingChangeListener = ratingChangeListener;
    }
}
