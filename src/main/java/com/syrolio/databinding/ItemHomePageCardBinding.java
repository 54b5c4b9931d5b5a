/*
 * Binds a home-page card. bind finds an inner ConstraintLayout, an arrow image and three text
 * views (content, label and title) beneath the CardView root, and keeps them as final public
 * fields. Both inflate overloads end in bind, so the card and all five parts are checked as soon
 * as the binding is built. The three text views use three different custom classes, so a view
 * swapped for another class in the layout throws ClassCastException at its lookup rather than the
 * missing-view message.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.RegularTextView;
import com.syrolio.customcontrols.TitleTextView;

public final class ItemHomePageCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView homePageCardArrowButton;

  @NonNull
  public final RegularTextView homePageCardContentTextView;

  @NonNull
  public final ContentTextView homePageCardLabel;

  @NonNull
  public final TitleTextView homePageCardTitleTextView;

  private ItemHomePageCardBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView homePageCardArrowButton,
      @NonNull RegularTextView homePageCardContentTextView,
      @NonNull ContentTextView homePageCardLabel,
      @NonNull TitleTextView homePageCardTitleTextView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.homePageCardArrowButton = homePageCardArrowButton;
    this.homePageCardContentTextView = homePageCardContentTextView;
    this.homePageCardLabel = homePageCardLabel;
    this.homePageCardTitleTextView = homePageCardTitleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the card is attached solely through the addView below,
    // which fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_home_page_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in order: constraint_layout, arrow button, content, label, then title. Only the
    // first absent view is reported, so a card missing both the label and the title reports
    // home_page_card_label.
    missingId: {
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.home_page_card_arrow_button;
      // findChildViewById searches only beneath the root, so every one of these views must be a
      // descendant of the card and not the card itself.
      ImageView homePageCardArrowButton = ViewBindings.findChildViewById(rootView, id);
      if (homePageCardArrowButton == null) {
        break missingId;
      }

      id = R.id.home_page_card_content_text_view;
      RegularTextView homePageCardContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (homePageCardContentTextView == null) {
        break missingId;
      }

      id = R.id.home_page_card_label;
      ContentTextView homePageCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (homePageCardLabel == null) {
        break missingId;
      }

      id = R.id.home_page_card_title_text_view;
      TitleTextView homePageCardTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (homePageCardTitleTextView == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type fails this cast with ClassCastException
      // after all five children were found.
      return new ItemHomePageCardBinding((CardView) rootView, constraintLayout,
          homePageCardArrowButton, homePageCardContentTextView, homePageCardLabel,
          homePageCardTitleTextView);
    }
    // Reports ids such as "com.syrolio:id/home_page_card_label" by their resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value set just before the failing lookup, so the message names exactly
    // the view that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
