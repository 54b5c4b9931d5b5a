/*
 * Binds the white_dark_text_btn layout, a plain TextView under a LinearLayout root. Inflating
 * delegates to bind, which locates the text view by btn_text_view and throws a
 * NullPointerException naming that id when it is missing. The root is reachable both through
 * getRoot and through parentLayout, and they hold the same object.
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

public final class WhiteDarkTextBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTextView;

  /**
   * Alias of the root view, not a separate child.
   */
  @NonNull
  public final LinearLayout parentLayout;

  private WhiteDarkTextBtnBinding(@NonNull LinearLayout rootView, @NonNull TextView btnTextView,
      @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.btnTextView = btnTextView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteDarkTextBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteDarkTextBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed over only for the root's layout parameters; the root is attached below, and
    // only then must parent be non-null.
    View root = inflater.inflate(R.layout.white_dark_text_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteDarkTextBtnBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_text_view;
      TextView btnTextView = ViewBindings.findChildViewById(rootView, id);
      if (btnTextView == null) {
        break missingId;
      }

      // The cast means the layout's root must be a LinearLayout, or a ClassCastException is
      // thrown.
      LinearLayout parentLayout = (LinearLayout) rootView;

      return new WhiteDarkTextBtnBinding((LinearLayout) rootView, btnTextView, parentLayout);
    }
    // id can only be btn_text_view here, as that is the single lookup that can break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
