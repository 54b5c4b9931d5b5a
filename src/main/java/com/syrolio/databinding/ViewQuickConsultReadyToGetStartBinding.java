package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueButton;

/**
 * Holds the views of view_quick_consult_ready_to_get_start; its root is a LinearLayout.
 */
public final class ViewQuickConsultReadyToGetStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DcaBlueButton seeConditionsButton;

  private ViewQuickConsultReadyToGetStartBinding(@NonNull LinearLayout rootView,
      @NonNull DcaBlueButton seeConditionsButton) {
    this.rootView = rootView;
    this.seeConditionsButton = seeConditionsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickConsultReadyToGetStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickConsultReadyToGetStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.view_quick_consult_ready_to_get_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuickConsultReadyToGetStartBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.see_conditions_button;
      DcaBlueButton seeConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (seeConditionsButton == null) {
        break missingId;
      }

      return new ViewQuickConsultReadyToGetStartBinding((LinearLayout) rootView,
          seeConditionsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
