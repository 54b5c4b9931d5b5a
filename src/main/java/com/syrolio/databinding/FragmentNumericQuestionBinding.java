/*
 * Binds fragment_numeric_question: a question TextView and three NumericQuestionView inputs for
 * height, value and weight, under a LinearLayout root. The private constructor stores the views
 * that bind found. bind checks the four ids in the order height, question text, value, weight, and
 * either returns the binding or throws a NullPointerException naming the first one that is absent.
 * Both inflate overloads produce their result through bind, so a layout that lacks any of the four
 * views cannot be bound at all.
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
import com.syrolio.features.quickconsult.pathways.ui.questions.numeric_question.NumericQuestionView;

/**
 * Holds the views of fragment_numeric_question; its root is a LinearLayout.
 */
public final class FragmentNumericQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * heightQuestion, valueQuestion and weightQuestion share one type, so only the ids looked up in
   * bind keep them apart.
   */
  @NonNull
  public final NumericQuestionView heightQuestion;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final NumericQuestionView valueQuestion;

  @NonNull
  public final NumericQuestionView weightQuestion;

  private FragmentNumericQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull NumericQuestionView heightQuestion, @NonNull TextView questionText,
      @NonNull NumericQuestionView valueQuestion, @NonNull NumericQuestionView weightQuestion) {
    this.rootView = rootView;
    this.heightQuestion = heightQuestion;
    this.questionText = questionText;
    this.valueQuestion = valueQuestion;
    this.weightQuestion = weightQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNumericQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form gives a detached root that has no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNumericQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_numeric_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNumericQuestionBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.height_question;
      NumericQuestionView heightQuestion = ViewBindings.findChildViewById(rootView, id);
      if (heightQuestion == null) {
        break missingId;
      }

      // question_text is searched for only under rootView, so a view with the same id in another
      // layout on screen is never picked up here.
      id = R.id.question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.value_question;
      NumericQuestionView valueQuestion = ViewBindings.findChildViewById(rootView, id);
      if (valueQuestion == null) {
        break missingId;
      }

      id = R.id.weight_question;
      NumericQuestionView weightQuestion = ViewBindings.findChildViewById(rootView, id);
      if (weightQuestion == null) {
        break missingId;
      }

      // The constructor arguments are positional and three of them share a type, so reordering
      // them would still compile but would swap the inputs.
      return new FragmentNumericQuestionBinding((LinearLayout) rootView, heightQuestion,
          questionText, valueQuestion, weightQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
