package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

/**
 * Holds the views of view_image_choice; its root is a LinearLayout. singleChoiceViewRoot and the private root refer to the same object.
 */
public final class ViewImageChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choiceImage;

  @NonNull
  public final CheckBox choiceToggleView;

  @NonNull
  public final LinearLayout singleChoiceViewRoot;

  private ViewImageChoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView choiceImage,
      @NonNull CheckBox choiceToggleView, @NonNull LinearLayout singleChoiceViewRoot) {
    this.rootView = rootView;
    this.choiceImage = choiceImage;
    this.choiceToggleView = choiceToggleView;
    this.singleChoiceViewRoot = singleChoiceViewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.view_image_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageChoiceBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.choice_image;
      ImageView choiceImage = ViewBindings.findChildViewById(rootView, id);
      if (choiceImage == null) {
        break missingId;
      }

      id = R.id.choice_toggle_view;
      CheckBox choiceToggleView = ViewBindings.findChildViewById(rootView, id);
      if (choiceToggleView == null) {
        break missingId;
      }

      // The root itself carries this id; findChildViewById only searches below the root.
      LinearLayout singleChoiceViewRoot = (LinearLayout) rootView;

      return new ViewImageChoiceBinding((LinearLayout) rootView, choiceImage, choiceToggleView,
          singleChoiceViewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
