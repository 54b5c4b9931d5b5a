/*
 * Binds fragment_single_select_triage_question: an answers RecyclerView, a question text, a
 * validation text and an included warning layout, all under a LinearLayout root. bind looks up the
 * four ids in order, and for the include it wraps the found view in a nested
 * WarningMessageLayoutBinding before building this binding. A missing id ends the search and is
 * reported by resource name in a NullPointerException; the inflate overloads only create or attach
 * the tree and then hand the root to bind.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

/**
 * Holds the views of fragment_single_select_triage_question; its root is a LinearLayout.
 */
public final class FragmentSingleSelectTriageQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView answersRecyclerView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView validationMessageTextView;

  /**
   * A nested binding, not a View: bind builds it from the view found at the include's id, so the
   * warning views are reached through it.
   */
  @NonNull
  public final WarningMessageLayoutBinding warningMessageLayout;

  /**
   * Arguments are positional and validationMessageTextView sits next to questionText with the same
   * type, so swapping them in a call would still compile.
   */
  private FragmentSingleSelectTriageQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView answersRecyclerView, @NonNull TextView questionText,
      @NonNull TextView validationMessageTextView,
      @NonNull WarningMessageLayoutBinding warningMessageLayout) {
    this.rootView = rootView;
    this.answersRecyclerView = answersRecyclerView;
    this.questionText = questionText;
    this.validationMessageTextView = validationMessageTextView;
    this.warningMessageLayout = warningMessageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleSelectTriageQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams for the root and no attachment; the caller adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleSelectTriageQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_single_select_triage_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleSelectTriageQuestionBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.answers_recycler_view;
      // Looked up first, so when the recycler is missing no later id is checked and the message
      // names answers_recycler_view.
      RecyclerView answersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (answersRecyclerView == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // item_triage_question uses the same id name; each binding searches only below its own root,
      // so the two do not interfere.
      id = R.id.validation_message_text_view;
      TextView validationMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (validationMessageTextView == null) {
        break missingId;
      }

      id = R.id.warning_message_layout;
      // The include tag's id is looked up; the included layout gets its own binding.
      View warningMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningMessageLayout == null) {
        break missingId;
      }
      // Runs only after the include view was found; an exception thrown inside it leaves this
      // method directly, bypassing the missing-id message below.
      WarningMessageLayoutBinding binding_warningMessageLayout = WarningMessageLayoutBinding.bind(warningMessageLayout);

      return new FragmentSingleSelectTriageQuestionBinding((LinearLayout) rootView,
          answersRecyclerView, questionText, validationMessageTextView,
          binding_warningMessageLayout);
    }
    // Reached only by a break, and id then holds the last id assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
