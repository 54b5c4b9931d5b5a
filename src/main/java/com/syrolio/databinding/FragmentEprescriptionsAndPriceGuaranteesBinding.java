/*
 * Binds the views of the e-prescriptions and price guarantees layout to typed final fields, so a
 * fragment can reach each one without its own lookups. The two inflate methods build the view tree
 * and hand its root to bind. bind finds twelve required children by ID, casts each to its declared
 * type, and passes them with the root to the private constructor. bind can also be called on a
 * tree inflated elsewhere. If any lookup returns null, no binding is made and a
 * NullPointerException names the resource of the first ID that failed.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.TitleTextButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.views.DcaScrollView;

public final class FragmentEprescriptionsAndPriceGuaranteesBinding implements ViewBinding {
  /**
   * Returned by getRoot(); kept private, so callers reach the root only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomTitleTextSeparator;

  @NonNull
  public final View closeLayout;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TitleTextButton ePrescriptionCloseButton;

  @NonNull
  public final ContentTextView ePrescriptionFourthQuestionTextView;

  @NonNull
  public final ContentTextView ePrescriptionSecondQuestionTextView;

  @NonNull
  public final ContentTextView ePrescriptionStillUnclearTextView;

  @NonNull
  public final ContentTextView ePrescriptionThirdQuestionTextView;

  @NonNull
  public final ImageView pharmacistListImage;

  @NonNull
  public final DcaScrollView scrollView;

  @NonNull
  public final TitleTextView titleTextView;

  @NonNull
  public final View topTitleTextSeparator;

  /**
   * Holds the root view itself, not a child: bind assigns it from the same cast as rootView, so
   * this field and getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout whoCanLBookForLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null as its
   * annotation states.
   */
  private FragmentEprescriptionsAndPriceGuaranteesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomTitleTextSeparator, @NonNull View closeLayout,
      @NonNull LinearLayout detailsLayout, @NonNull TitleTextButton ePrescriptionCloseButton,
      @NonNull ContentTextView ePrescriptionFourthQuestionTextView,
      @NonNull ContentTextView ePrescriptionSecondQuestionTextView,
      @NonNull ContentTextView ePrescriptionStillUnclearTextView,
      @NonNull ContentTextView ePrescriptionThirdQuestionTextView,
      @NonNull ImageView pharmacistListImage, @NonNull DcaScrollView scrollView,
      @NonNull TitleTextView titleTextView, @NonNull View topTitleTextSeparator,
      @NonNull ConstraintLayout whoCanLBookForLayout) {
    this.rootView = rootView;
    this.bottomTitleTextSeparator = bottomTitleTextSeparator;
    this.closeLayout = closeLayout;
    this.detailsLayout = detailsLayout;
    this.ePrescriptionCloseButton = ePrescriptionCloseButton;
    this.ePrescriptionFourthQuestionTextView = ePrescriptionFourthQuestionTextView;
    this.ePrescriptionSecondQuestionTextView = ePrescriptionSecondQuestionTextView;
    this.ePrescriptionStillUnclearTextView = ePrescriptionStillUnclearTextView;
    this.ePrescriptionThirdQuestionTextView = ePrescriptionThirdQuestionTextView;
    this.pharmacistListImage = pharmacistListImage;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
    this.topTitleTextSeparator = topTitleTextSeparator;
    this.whoCanLBookForLayout = whoCanLBookForLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEprescriptionsAndPriceGuaranteesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEprescriptionsAndPriceGuaranteesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater then returns the
    // inflated root rather than the parent, and bind needs the layout's own root; the parent still
    // supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_eprescriptions_and_price_guarantees, parent, false);
    // Passing true with a null parent throws a NullPointerException here, so attaching needs a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEprescriptionsAndPriceGuaranteesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    // id is set before each lookup, so when a check breaks out it still holds the ID that was not
    // found; e.g. if details_layout is absent, the two earlier lookups succeed and the error names
    // details_layout.
    missingId: {
      id = R.id.bottom_title_text_separator;
      // findChildViewById searches the views under rootView, and its generic result is cast to the
      // declared type, so a view of another class with this ID fails with ClassCastException
      // rather than yielding null.
      View bottomTitleTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitleTextSeparator == null) {
        break missingId;
      }

      id = R.id.close_layout;
      View closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.ePrescription_close_button;
      TitleTextButton ePrescriptionCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ePrescriptionCloseButton == null) {
        break missingId;
      }

      id = R.id.ePrescription_fourth_question_text_view;
      ContentTextView ePrescriptionFourthQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (ePrescriptionFourthQuestionTextView == null) {
        break missingId;
      }

      id = R.id.ePrescription_second_question_text_view;
      ContentTextView ePrescriptionSecondQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (ePrescriptionSecondQuestionTextView == null) {
        break missingId;
      }

      id = R.id.ePrescription_still_unclear_text_view;
      ContentTextView ePrescriptionStillUnclearTextView = ViewBindings.findChildViewById(rootView, id);
      if (ePrescriptionStillUnclearTextView == null) {
        break missingId;
      }

      id = R.id.ePrescription_third_question_text_view;
      ContentTextView ePrescriptionThirdQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (ePrescriptionThirdQuestionTextView == null) {
        break missingId;
      }

      id = R.id.pharmacist_list_image;
      ImageView pharmacistListImage = ViewBindings.findChildViewById(rootView, id);
      if (pharmacistListImage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      DcaScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TitleTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top_title_text_separator;
      View topTitleTextSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTextSeparator == null) {
        break missingId;
      }

      // No lookup is done here: this field reuses the root, which must be a ConstraintLayout or
      // the cast throws.
      ConstraintLayout whoCanLBookForLayout = (ConstraintLayout) rootView;

      return new FragmentEprescriptionsAndPriceGuaranteesBinding((ConstraintLayout) rootView,
          bottomTitleTextSeparator, closeLayout, detailsLayout, ePrescriptionCloseButton,
          ePrescriptionFourthQuestionTextView, ePrescriptionSecondQuestionTextView,
          ePrescriptionStillUnclearTextView, ePrescriptionThirdQuestionTextView, pharmacistListImage,
          scrollView, titleTextView, topTitleTextSeparator, whoCanLBookForLayout);
    }
    // getResourceName turns the int ID into its full resource name, so the message points at the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
