/*
 * Wraps a layout whose root is a single ContentTextView used for top-level notes. The binding has
 * no child fields, so getRoot is the only way to reach the text view. Inflation always ends in
 * bind, which rejects a null root and casts the rest.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;

public final class ItemHl7TopLevelNotesTextViewBinding implements ViewBinding {
  @NonNull
  private final ContentTextView rootView;

  private ItemHl7TopLevelNotesTextViewBinding(@NonNull ContentTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContentTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHl7TopLevelNotesTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the text view is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHl7TopLevelNotesTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; with attachToParent set to true, the addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hl7_top_level_notes_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHl7TopLevelNotesTextViewBinding bind(@NonNull View rootView) {
    // With no id lookups, this null check is the only failure that carries a message, and that
    // message names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    return new ItemHl7TopLevelNotesTextViewBinding((ContentTextView) rootView);
  }
}
