/*
 * Wraps the uploads disclaimer screen: a ConstraintLayout root with a header, a toggle, two
 * subtitle text views and a confirm button. Both inflate overloads end in bind, which looks up the
 * five children by ID in a fixed order and constructs the binding from them and the root. Binding
 * either fills every field with a non-null view or throws a NullPointerException naming the first
 * ID it could not find, so callers never receive a partly filled binding.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueButton;
import com.syrolio.customcontrols.SubtitleTextView;
import com.syrolio.views.DcaToggleView_;
import com.syrolio.views.EditingScreenHeaderView_;

public final class FragmentUploadsDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DcaBlueButton confirmButton;

  @NonNull
  public final EditingScreenHeaderView_ header;

  @NonNull
  public final DcaToggleView_ toggleView;

  @NonNull
  public final SubtitleTextView uploadDisclaimerContextTextView;

  @NonNull
  public final SubtitleTextView uploadDisclaimerNoteTextView;

  private FragmentUploadsDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull DcaBlueButton confirmButton, @NonNull EditingScreenHeaderView_ header,
      @NonNull DcaToggleView_ toggleView,
      @NonNull SubtitleTextView uploadDisclaimerContextTextView,
      @NonNull SubtitleTextView uploadDisclaimerNoteTextView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.header = header;
    this.toggleView = toggleView;
    this.uploadDisclaimerContextTextView = uploadDisclaimerContextTextView;
    this.uploadDisclaimerNoteTextView = uploadDisclaimerNoteTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadsDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is in no view hierarchy
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadsDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever attachToParent says, so that inflate returns the layout's root
    // rather than the parent, which is what bind must search.
    View root = inflater.inflate(R.layout.fragment_uploads_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadsDisclaimerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The lookups run in declaration order: confirm button, header, toggle view, then the two
    // disclaimer text views. If both the header and the toggle view are absent, only the header's
    // ID is reported.
    missingId: {
      id = R.id.confirm_button;
      DcaBlueButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.header;
      EditingScreenHeaderView_ header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.toggle_view;
      DcaToggleView_ toggleView = ViewBindings.findChildViewById(rootView, id);
      if (toggleView == null) {
        break missingId;
      }

      id = R.id.upload_disclaimer_context_text_view;
      SubtitleTextView uploadDisclaimerContextTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadDisclaimerContextTextView == null) {
        break missingId;
      }

      id = R.id.upload_disclaimer_note_text_view;
      SubtitleTextView uploadDisclaimerNoteTextView = ViewBindings.findChildViewById(rootView, id);
      if (uploadDisclaimerNoteTextView == null) {
        break missingId;
      }

      // This cast fixes the layout's root type; if the layout resource uses a different root,
      // ClassCastException is thrown here.
      return new FragmentUploadsDisclaimerBinding((ConstraintLayout) rootView, confirmButton,
          header, toggleView, uploadDisclaimerContextTextView, uploadDisclaimerNoteTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
