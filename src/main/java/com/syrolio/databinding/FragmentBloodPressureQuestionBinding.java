/*
 * Binds fragment_blood_pressure_question, which pairs a question text with two
 * BloodPressureQuestionEditText inputs under a LinearLayout root. Both inflate overloads create
 * the tree and pass it to bind. bind resolves dyastolic_text_view, question_text and
 * systolic_text_view in that order before building the binding. A missing view stops bind with a
 * NullPointerException carrying the resource name.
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
import com.syrolio.features.quickconsult.pathways.ui.questions.blood_pressure.BloodPressureQuestionEditText;

/**
 * Holds the views of fragment_blood_pressure_question; its root is a LinearLayout.
 */
public final class FragmentBloodPressureQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dyastolicTextView and systolicTextView share one class, so only the id decides which field a
   * view lands in; bind assigns them from R.id.dyastolic_text_view and R.id.systolic_text_view.
   */
  @NonNull
  public final BloodPressureQuestionEditText dyastolicTextView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final BloodPressureQuestionEditText systolicTextView;

  private FragmentBloodPressureQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull BloodPressureQuestionEditText dyastolicTextView, @NonNull TextView questionText,
      @NonNull BloodPressureQuestionEditText systolicTextView) {
    this.rootView = rootView;
    this.dyastolicTextView = dyastolicTextView;
    this.questionText = questionText;
    this.systolicTextView = systolicTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBloodPressureQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBloodPressureQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_blood_pressure_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBloodPressureQuestionBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.dyastolic_text_view;
      // The lookup casts to BloodPressureQuestionEditText; a plain EditText under this id would
      // fail with ClassCastException at this assignment.
      BloodPressureQuestionEditText dyastolicTextView = ViewBindings.findChildViewById(rootView, id);
      if (dyastolicTextView == null) {
        break missingId;
      }

      id = R.id.question_text;
      // Example: if only question_text is absent, the dyastolic lookup succeeds, id becomes
      // R.id.question_text, and the thrown message names question_text, while systolic_text_view
      // is never looked up.
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.systolic_text_view;
      BloodPressureQuestionEditText systolicTextView = ViewBindings.findChildViewById(rootView, id);
      if (systolicTextView == null) {
        break missingId;
      }

      return new FragmentBloodPressureQuestionBinding((LinearLayout) rootView, dyastolicTextView,
          questionText, systolicTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
