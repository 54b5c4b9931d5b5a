package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

/**
 * Holds the views of view_answer_choice; its root is a LinearLayout. singleChoiceViewRoot and the private root refer to the same object.
 */
public final class ViewAnswerChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView choiceText;

  @NonNull
  public final CheckBox choiceToggleView;

  @NonNull
  public final LinearLayout singleChoiceViewRoot;

  private ViewAnswerChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView choiceText,
      @NonNull CheckBox choiceToggleView, @NonNull LinearLayout singleChoiceViewRoot) {
    this.rootView = rootView;
    this.choiceText = choiceText;
    this.choiceToggleView = choiceToggleView;
    this.singleChoiceViewRoot = singleChoiceViewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnswerChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAnswerChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.view_answer_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAnswerChoiceBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.choice_text;
      TextView choiceText = ViewBindings.findChildViewById(rootView, id);
      if (choiceText == null) {
        break missingId;
      }

      id = R.id.choice_toggle_view;
      CheckBox choiceToggleView = ViewBindings.findChildViewById(rootView, id);
      if (choiceToggleView == null) {
        break missingId;
      }

      // The root itself carries this id; findChildViewById only searches below the root.
      LinearLayout singleChoiceViewRoot = (LinearLayout) rootView;

      return new ViewAnswerChoiceBinding((LinearLayout) rootView, choiceText, choiceToggleView,
          singleChoiceViewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
