/*
 * Binds the item_book_appt_step_two_follow_up layout: a LinearLayout root holding a
 * TitleTextButton, a ContentTextView and a ToggleButton. inflate hands the new tree to bind, which
 * searches for the three children by ID in order and takes followUpLayout from the root itself. A
 * binding is returned only when all three children exist; otherwise the exception names the first
 * missing ID.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.TitleTextButton;

public final class ItemBookApptStepTwoFollowUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleTextButton appointmentsButton;

  /**
   * Same object as rootView, so layout changes made through it apply to the root.
   */
  @NonNull
  public final LinearLayout followUpLayout;

  @NonNull
  public final ContentTextView followUpTextView;

  @NonNull
  public final ToggleButton followUpTickButton;

  private ItemBookApptStepTwoFollowUpBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTextButton appointmentsButton, @NonNull LinearLayout followUpLayout,
      @NonNull ContentTextView followUpTextView, @NonNull ToggleButton followUpTickButton) {
    this.rootView = rootView;
    this.appointmentsButton = appointmentsButton;
    this.followUpLayout = followUpLayout;
    this.followUpTextView = followUpTextView;
    this.followUpTickButton = followUpTickButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookApptStepTwoFollowUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookApptStepTwoFollowUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is what bind receives, while parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.item_book_appt_step_two_follow_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookApptStepTwoFollowUpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.appointments_button;
      TitleTextButton appointmentsButton = ViewBindings.findChildViewById(rootView, id);
      if (appointmentsButton == null) {
        break missingId;
      }

      // Taken by cast between two lookups rather than searched for, so it adds no missing-ID case.
      // A root that is not a LinearLayout throws ClassCastException here, before
      // follow_up_text_view is checked.
      LinearLayout followUpLayout = (LinearLayout) rootView;

      id = R.id.follow_up_text_view;
      ContentTextView followUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (followUpTextView == null) {
        break missingId;
      }

      id = R.id.follow_up_tick_button;
      ToggleButton followUpTickButton = ViewBindings.findChildViewById(rootView, id);
      if (followUpTickButton == null) {
        break missingId;
      }

      return new ItemBookApptStepTwoFollowUpBinding((LinearLayout) rootView, appointmentsButton,
          followUpLayout, followUpTextView, followUpTickButton);
    }
    // Example: if follow_up_tick_button is the only absent view, the first two lookups succeed,
    // the break leaves id at that ID, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
