/*
 * Binds the prompt_view layout to typed fields. inflate builds the view tree, then bind looks up
 * the close button, the prompt button and the prompt text by id and keeps them with the root. bind
 * throws if any of the three views is absent or if the root is not a ConstraintLayout.
 */
package com.seldalio.iterate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.seldalio.iterate.R;

public final class PromptViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnPrompt;

  @NonNull
  public final TextView txtPrompt;

  private PromptViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose,
      @NonNull Button btnPrompt, @NonNull TextView txtPrompt) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPrompt = btnPrompt;
    this.txtPrompt = txtPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the layout params of the XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.prompt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptViewBinding bind(@NonNull View rootView) {
    // id holds the id being sought, so when a lookup misses, the labeled block is left and the
    // error message names that view.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_prompt;
      Button btnPrompt = rootView.findViewById(id);
      if (btnPrompt == null) {
        break missingId;
      }

      id = R.id.txt_prompt;
      TextView txtPrompt = rootView.findViewById(id);
      if (txtPrompt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view of the layout is not a
      // ConstraintLayout.
      return new PromptViewBinding((ConstraintLayout) rootView, btnClose, btnPrompt, txtPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
