/*
 * Binds the highlighted_bordered_btn layout, whose LinearLayout root holds one TextView. With a
 * single child to find, bind checks it directly and throws when it is absent, rather than using a
 * labelled block.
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

public final class HighlightedBorderedBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnTextView;

  /**
   * Refers to the same object as rootView, giving callers a public typed handle to the root.
   */
  @NonNull
  public final LinearLayout parentLayout;

  private HighlightedBorderedBtnBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnTextView, @NonNull LinearLayout parentLayout) {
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
  public static HighlightedBorderedBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HighlightedBorderedBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; addView attaches the root afterwards when
    // requested, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.highlighted_bordered_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HighlightedBorderedBtnBinding bind(@NonNull View rootView) {
    TextView btnTextView = ViewBindings.findChildViewById(rootView, R.id.btn_text_view);
    if (btnTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btn_text_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast from the root instead of searched for, so this field cannot be the missing view; a root
    // that is not a LinearLayout throws ClassCastException.
    LinearLayout parentLayout = (LinearLayout) rootView;

    return new HighlightedBorderedBtnBinding((LinearLayout) rootView, btnTextView, parentLayout);
  }
}
