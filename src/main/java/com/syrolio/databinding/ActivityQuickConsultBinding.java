/*
 * Wraps an inflated activity_quick_consult tree in typed, final references to its close button,
 * its fragment container and a top section. Inflation always goes through bind, which looks the
 * three children up in a fixed order and throws on the first one missing. A returned binding
 * therefore never holds null.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

/**
 * Holds the views of activity_quick_consult; its root is a LinearLayout.
 */
public final class ActivityQuickConsultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Only the container view is held; which fragment fills it is not decided here.
   */
  @NonNull
  public final FragmentContainerView navQuickConsultHostFragment;

  /**
   * A LinearLayout below the root, separate from rootView even though both have the same type.
   */
  @NonNull
  public final LinearLayout topSection;

  private ActivityQuickConsultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeButton, @NonNull FragmentContainerView navQuickConsultHostFragment,
      @NonNull LinearLayout topSection) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.navQuickConsultHostFragment = navQuickConsultHostFragment;
    this.topSection = topSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickConsultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickConsultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_quick_consult, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickConsultBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    // Lookups search the root's descendants, not the root itself, so an id placed on the root
    // LinearLayout would count as missing.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.nav_quick_consult_host_fragment;
      FragmentContainerView navQuickConsultHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navQuickConsultHostFragment == null) {
        break missingId;
      }

      id = R.id.top_section;
      LinearLayout topSection = ViewBindings.findChildViewById(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a LinearLayout throws ClassCastException
      // after all three lookups succeed.
      return new ActivityQuickConsultBinding((LinearLayout) rootView, closeButton,
          navQuickConsultHostFragment, topSection);
    }
    // getResourceName turns the numeric id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
