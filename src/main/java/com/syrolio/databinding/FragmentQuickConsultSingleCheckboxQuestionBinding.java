/*
 * Binds the views of fragment_quick_consult_single_checkbox_question: an AcknowledgeView, an error
 * text and a question text under a LinearLayout root. Inflation always goes through bind, which
 * searches the root for the three ids one after another and passes them to the private
 * constructor. If any lookup comes back null, the search stops and bind throws a
 * NullPointerException carrying that id's resource name, so every public field of a returned
 * binding is non-null.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.features.quickconsult.pathways.ui.questions.acknowledge.AcknowledgeView;

/**
 * Holds the views of fragment_quick_consult_single_checkbox_question; its root is a LinearLayout.
 */
public final class FragmentQuickConsultSingleCheckboxQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AcknowledgeView acknowledgeView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView questionContentTextView;

  /**
   * Private, so bind is the only place an instance is created and the non-null checks there cover
   * every field.
   */
  private FragmentQuickConsultSingleCheckboxQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull AcknowledgeView acknowledgeView, @NonNull TextView errorMessage,
      @NonNull TextView questionContentTextView) {
    this.rootView = rootView;
    this.acknowledgeView = acknowledgeView;
    this.errorMessage = errorMessage;
    this.questionContentTextView = questionContentTextView;
  }

  /**
   * Returns the LinearLayout type rather than View, so callers get LinearLayout methods without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickConsultSingleCheckboxQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, the only combination that cannot throw at the addView step.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickConsultSingleCheckboxQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_quick_consult_single_checkbox_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, provided it is a LinearLayout holding all three ids.
   */
  @NonNull
  public static FragmentQuickConsultSingleCheckboxQuestionBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.acknowledge_view;
      // The assignment casts to AcknowledgeView, so a view with this id but another class fails
      // here with a ClassCastException instead of the missing-view path.
      AcknowledgeView acknowledgeView = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeView == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // Searched last: if both error_message and this view are missing, the exception names
      // error_message only.
      id = R.id.question_content_text_view;
      TextView questionContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionContentTextView == null) {
        break missingId;
      }

      return new FragmentQuickConsultSingleCheckboxQuestionBinding((LinearLayout) rootView,
          acknowledgeView, errorMessage, questionContentTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
