/*
 * Wraps an inflated activity_multiple_guardianship tree in typed, final references to four of its
 * views. Both inflate overloads inflate the layout and hand the root to bind, which is also the
 * entry point for views inflated elsewhere. bind looks each child up by id and either returns a
 * complete binding or throws, so no instance ever holds a missing view.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.features.multipleGuardianship.ui.SelectGuardianView;

/**
 * Holds the views of activity_multiple_guardianship; its root is a LinearLayout.
 */
public final class ActivityMultipleGuardianshipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView pleaseSelectTv;

  /**
   * SelectGuardianView comes from the app's own code. The generic lookup in bind casts to it, so a
   * view of another type under this id throws ClassCastException instead of binding.
   */
  @NonNull
  public final SelectGuardianView selectGuardianView;

  @NonNull
  public final TitleTextView titleTextView;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once it is
   * built.
   */
  private ActivityMultipleGuardianshipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView pleaseSelectTv,
      @NonNull SelectGuardianView selectGuardianView, @NonNull TitleTextView titleTextView) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.pleaseSelectTv = pleaseSelectTv;
    this.selectGuardianView = selectGuardianView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultipleGuardianshipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleGuardianshipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_multiple_guardianship, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultipleGuardianshipBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    // Each break skips the remaining lookups and the return, landing on the exception below.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.please_select_tv;
      TextView pleaseSelectTv = ViewBindings.findChildViewById(rootView, id);
      if (pleaseSelectTv == null) {
        break missingId;
      }

      id = R.id.select_guardian_view;
      SelectGuardianView selectGuardianView = ViewBindings.findChildViewById(rootView, id);
      if (selectGuardianView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TitleTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ActivityMultipleGuardianshipBinding((LinearLayout) rootView, closeBtn,
          pleaseSelectTv, selectGuardianView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
