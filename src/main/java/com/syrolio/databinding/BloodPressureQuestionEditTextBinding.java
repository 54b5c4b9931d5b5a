/*
 * Wraps an inflated blood_pressure_question_edit_text tree in typed, final references to its edit
 * field, its error and info texts, and its label. The inflate overloads build the tree and pass
 * its root to bind. bind checks four ids in a fixed order and throws, naming the first that is
 * missing, so callers get either every view or none.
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
import com.syrolio.customcontrols.SuffixEditText;

/**
 * Holds the views of blood_pressure_question_edit_text; its root is a LinearLayout.
 */
public final class BloodPressureQuestionEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * SuffixEditText is an app class. bind's generic lookup casts to it, so a plain EditText under
   * this id fails with ClassCastException.
   */
  @NonNull
  public final SuffixEditText editText;

  /**
   * errorText, infoText and label are all TextView. Only the ids in bind keep them apart, since
   * the constructor takes them by position.
   */
  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView label;

  private BloodPressureQuestionEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull SuffixEditText editText, @NonNull TextView errorText, @NonNull TextView infoText,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.editText = editText;
    this.errorText = errorText;
    this.infoText = infoText;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodPressureQuestionEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation drops the root's layout_ attributes until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodPressureQuestionEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.blood_pressure_question_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodPressureQuestionEditTextBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    // Each lookup skips the root and searches below it, so hidden or nested views still count as
    // present.
    missingId: {
      id = R.id.edit_text;
      SuffixEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new BloodPressureQuestionEditTextBinding((LinearLayout) rootView, editText,
          errorText, infoText, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
