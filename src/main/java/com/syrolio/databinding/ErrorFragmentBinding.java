/*
 * Provides typed access to error_fragment's cancel button, close icon, message text and title text
 * under a LinearLayout root. Callers either use one of the two inflate overloads, which both end
 * in bind, or call bind on a root they inflated themselves. bind checks the four ids in order and
 * throws on the first absent one, so a returned binding always holds four non-null views.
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
import com.syrolio.customcontrols.DcaBlueButton;

/**
 * Holds the views of error_fragment; its root is a LinearLayout.
 */
public final class ErrorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DcaBlueButton errorCancelButtonView;

  @NonNull
  public final ImageView errorCloseIcon;

  @NonNull
  public final TextView errorMessageView;

  @NonNull
  public final TextView errorTitleView;

  /**
   * Takes the views bind has already resolved; holding them saves callers a findViewById call each
   * time they touch a view.
   */
  private ErrorFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DcaBlueButton errorCancelButtonView, @NonNull ImageView errorCloseIcon,
      @NonNull TextView errorMessageView, @NonNull TextView errorTitleView) {
    this.rootView = rootView;
    this.errorCancelButtonView = errorCancelButtonView;
    this.errorCloseIcon = errorCloseIcon;
    this.errorMessageView = errorMessageView;
    this.errorTitleView = errorTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching happens before bind runs, so if bind throws, the root has already been added to
   * parent.
   */
  @NonNull
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.error_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorFragmentBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the ids. Example: with error_close_icon and
      // error_title_view both missing, the exception names error_close_icon because it is checked
      // first.
      id = R.id.error_cancel_button_view;
      DcaBlueButton errorCancelButtonView = ViewBindings.findChildViewById(rootView, id);
      if (errorCancelButtonView == null) {
        break missingId;
      }

      id = R.id.error_close_icon;
      ImageView errorCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorCloseIcon == null) {
        break missingId;
      }

      id = R.id.error_message_view;
      TextView errorMessageView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageView == null) {
        break missingId;
      }

      id = R.id.error_title_view;
      TextView errorTitleView = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast then requires the inflated root to be
      // a LinearLayout.
      return new ErrorFragmentBinding((LinearLayout) rootView, errorCancelButtonView,
          errorCloseIcon, errorMessageView, errorTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
