/*
 * Turns the numeric_question_edit_text layout into typed references: inflate builds the view tree
 * and hands its root to bind, which looks up eight descendants by id and passes them with the root
 * to the private constructor. A caller gets an instance only when every lookup succeeds, so all
 * public fields are non-null and fixed for the object's life. The first absent id ends the lookups
 * and is reported by resource name in a NullPointerException. Views hidden at run time still have
 * to exist in the layout for binding to succeed.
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
import com.syrolio.customcontrols.DcaOptionSwitch;
import com.syrolio.customcontrols.SuffixEditText;

/**
 * Holds the views of numeric_question_edit_text; its root is a LinearLayout.
 */
public final class NumericQuestionEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout imperialMeasurementLayout;

  @NonNull
  public final TextView label;

  /**
   * metricEditText, primaryImperialEditText and secondaryImperialEditText are all bound at once;
   * nothing in this class picks which of them is shown or filled.
   */
  @NonNull
  public final SuffixEditText metricEditText;

  @NonNull
  public final DcaOptionSwitch optionSwitch;

  @NonNull
  public final SuffixEditText primaryImperialEditText;

  @NonNull
  public final SuffixEditText secondaryImperialEditText;

  @NonNull
  public final SuffixEditText valueEditText;

  /**
   * Private, so instances come only from bind, which has checked every argument against null
   * beforehand.
   */
  private NumericQuestionEditTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorText, @NonNull LinearLayout imperialMeasurementLayout,
      @NonNull TextView label, @NonNull SuffixEditText metricEditText,
      @NonNull DcaOptionSwitch optionSwitch, @NonNull SuffixEditText primaryImperialEditText,
      @NonNull SuffixEditText secondaryImperialEditText, @NonNull SuffixEditText valueEditText) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.imperialMeasurementLayout = imperialMeasurementLayout;
    this.label = label;
    this.metricEditText = metricEditText;
    this.optionSwitch = optionSwitch;
    this.primaryImperialEditText = primaryImperialEditText;
    this.secondaryImperialEditText = secondaryImperialEditText;
    this.valueEditText = valueEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumericQuestionEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so layout_
    // attributes on the layout's root element are dropped until the caller adds the view
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumericQuestionEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.numeric_question_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumericQuestionEditTextBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      // The lookups run in the order of the fields; if error_text and label are both absent, only
      // error_text is named in the exception.
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.imperial_measurement_layout;
      LinearLayout imperialMeasurementLayout = ViewBindings.findChildViewById(rootView, id);
      if (imperialMeasurementLayout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.metric_edit_text;
      SuffixEditText metricEditText = ViewBindings.findChildViewById(rootView, id);
      if (metricEditText == null) {
        break missingId;
      }

      id = R.id.option_switch;
      // Each typed local is filled through a generic call, so a view with this id but of another
      // class throws ClassCastException at this assignment instead of taking the missing-id path.
      DcaOptionSwitch optionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (optionSwitch == null) {
        break missingId;
      }

      id = R.id.primary_imperial_edit_text;
      SuffixEditText primaryImperialEditText = ViewBindings.findChildViewById(rootView, id);
      if (primaryImperialEditText == null) {
        break missingId;
      }

      id = R.id.secondary_imperial_edit_text;
      SuffixEditText secondaryImperialEditText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImperialEditText == null) {
        break missingId;
      }

      id = R.id.value_edit_text;
      SuffixEditText valueEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueEditText == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups pass, so a root that is not a LinearLayout
      // fails with ClassCastException here.
      return new NumericQuestionEditTextBinding((LinearLayout) rootView, errorText,
          imperialMeasurementLayout, label, metricEditText, optionSwitch, primaryImperialEditText,
          secondaryImperialEditText, valueEditText);
    }
    // getResourceName yields a package:type/entry string, so a failed last lookup gives a message
    // ending in id/value_edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
