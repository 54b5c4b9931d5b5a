/*
 * Wraps a layout whose root is itself a ContentTextView. The binding therefore has no child
 * fields, and getRoot is its only view. Both inflate overloads end in bind, which checks only for
 * a null root and then casts it.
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

public final class ItemHl7NotesRowBinding implements ViewBinding {
  @NonNull
  private final ContentTextView rootView;

  private ItemHl7NotesRowBinding(@NonNull ContentTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ContentTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHl7NotesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the text view gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHl7NotesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hl7_notes_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHl7NotesRowBinding bind(@NonNull View rootView) {
    // No ids are looked up, so a null root is the only failure reported by message, and that
    // message names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new ItemHl7NotesRowBinding((ContentTextView) rootView);
  }
}
