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
 * Holds the views of view_acknowledge_choice; its root is a LinearLayout.
 */
public final class ViewAcknowledgeChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView acknowledgeText;

  @NonNull
  public final CheckBox acknowledgeToggleView;

  private ViewAcknowledgeChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView acknowledgeText, @NonNull CheckBox acknowledgeToggleView) {
    this.rootView = rootView;
    this.acknowledgeText = acknowledgeText;
    this.acknowledgeToggleView = acknowledgeToggleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAcknowledgeChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAcknowledgeChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.view_acknowledge_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAcknowledgeChoiceBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.acknowledge_text;
      TextView acknowledgeText = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeText == null) {
        break missingId;
      }

      id = R.id.acknowledge_toggle_view;
      CheckBox acknowledgeToggleView = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeToggleView == null) {
        break missingId;
      }

      return new ViewAcknowledgeChoiceBinding((LinearLayout) rootView, acknowledgeText,
          acknowledgeToggleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
