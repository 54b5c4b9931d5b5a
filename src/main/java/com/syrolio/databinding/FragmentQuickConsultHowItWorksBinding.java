/*
 * Builds a typed holder for the fragment_quick_consult_how_it_works layout: its LinearLayout root
 * plus three required children. Callers either inflate the layout through one of the two inflate
 * methods or pass an already-inflated root to bind. Both routes end in bind, which checks the
 * three ids in a fixed order. bind returns an instance only if all three are found; otherwise it
 * throws an exception naming the first missing id.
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
import com.syrolio.customcontrols.DcaBlueButton;
import com.syrolio.views.EditingScreenHeaderView_;

/**
 * Holds the views of fragment_quick_consult_how_it_works; its root is a LinearLayout.
 */
public final class FragmentQuickConsultHowItWorksBinding implements ViewBinding {
  /**
   * Obtained by casting the root given to bind, so that root must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DcaBlueButton gotItButton;

  /**
   * Typed as EditingScreenHeaderView_, so the view found under header must be of that exact class
   * or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final EditingScreenHeaderView_ header;

  @NonNull
  public final TextView moreHelpTextView;

  /**
   * Private; bind supplies every argument only after its lookup has returned non-null.
   */
  private FragmentQuickConsultHowItWorksBinding(@NonNull LinearLayout rootView,
      @NonNull DcaBlueButton gotItButton, @NonNull EditingScreenHeaderView_ header,
      @NonNull TextView moreHelpTextView) {
    this.rootView = rootView;
    this.gotItButton = gotItButton;
    this.header = header;
    this.moreHelpTextView = moreHelpTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickConsultHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickConsultHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_quick_consult_how_it_works, parent, false);
    // Attaching happens after inflation with a separate addView call, so the parent keeps the root
    // even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickConsultHowItWorksBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.got_it_button;
      // Lookups run got_it_button, header, more_help_text_view in that order, and the first null
      // one decides the error message.
      DcaBlueButton gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      id = R.id.header;
      EditingScreenHeaderView_ header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.more_help_text_view;
      TextView moreHelpTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreHelpTextView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so no field of the new instance is null.
      return new FragmentQuickConsultHowItWorksBinding((LinearLayout) rootView, gotItButton,
          header, moreHelpTextView);
    }
    // For example, if header and more_help_text_view were both missing, id would still hold
    // R.id.header, because the block stops at that break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
