/*
 * Binds fragment_quick_consult_choice_question, whose views are a RecyclerView for answers, an
 * image view and two text views under a LinearLayout root. Callers either inflate through one of
 * the inflate overloads or pass an existing view to bind. Both paths end in bind, which resolves
 * the four ids in order. A binding exists only if all four were found, so its public fields can be
 * used without null checks.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

/**
 * Holds the views of fragment_quick_consult_choice_question; its root is a LinearLayout.
 */
public final class FragmentQuickConsultChoiceQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView answersRecyclerView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final TextView quickConsultChoiceTitle;

  /**
   * Private: only bind calls it, after every lookup has returned a view.
   */
  private FragmentQuickConsultChoiceQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView answersRecyclerView, @NonNull TextView errorMessage,
      @NonNull ImageView infoImageView, @NonNull TextView quickConsultChoiceTitle) {
    this.rootView = rootView;
    this.answersRecyclerView = answersRecyclerView;
    this.errorMessage = errorMessage;
    this.infoImageView = infoImageView;
    this.quickConsultChoiceTitle = quickConsultChoiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickConsultChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to inflate so that its LayoutParams type shapes the root's params.
   * attachToRoot is false there so that the root is not added twice.
   */
  @NonNull
  public static FragmentQuickConsultChoiceQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_quick_consult_choice_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup writes id before it searches, which is how the code after the block knows which
   * view failed. For example, with answers_recycler_view present and error_message absent, the
   * second check breaks out with id equal to R.id.error_message.
   */
  @NonNull
  public static FragmentQuickConsultChoiceQuestionBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.answers_recycler_view;
      RecyclerView answersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (answersRecyclerView == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.info_image_view;
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.quick_consult_choice_title;
      TextView quickConsultChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (quickConsultChoiceTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's top view is not a
      // LinearLayout.
      return new FragmentQuickConsultChoiceQuestionBinding((LinearLayout) rootView,
          answersRecyclerView, errorMessage, infoImageView, quickConsultChoiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
