package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

/**
 * Holds the views of my_health_questionnaire_item; its root is a LinearLayout. answerRoot and the private root refer to the same object.
 */
public final class MyHealthQuestionnaireItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton answerRadioButton;

  @NonNull
  public final LinearLayout answerRoot;

  @NonNull
  public final TextView answerTextView;

  private MyHealthQuestionnaireItemBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton answerRadioButton, @NonNull LinearLayout answerRoot,
      @NonNull TextView answerTextView) {
    this.rootView = rootView;
    this.answerRadioButton = answerRadioButton;
    this.answerRoot = answerRoot;
    this.answerTextView = answerTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyHealthQuestionnaireItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyHealthQuestionnaireItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.my_health_questionnaire_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyHealthQuestionnaireItemBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.answer_radio_button;
      RadioButton answerRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (answerRadioButton == null) {
        break missingId;
      }

      // The root itself carries this id; findChildViewById only searches below the root.
      LinearLayout answerRoot = (LinearLayout) rootView;

      id = R.id.answer_text_view;
      TextView answerTextView = ViewBindings.findChildViewById(rootView, id);
      if (answerTextView == null) {
        break missingId;
      }

      return new MyHealthQuestionnaireItemBinding((LinearLayout) rootView, answerRadioButton,
          answerRoot, answerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
