/*
 * Binds the quick_consult_outcome_message_view layout: inflate creates the tree, and bind finds
 * four descendants by id and passes them with the root, cast to LinearLayout, to the private
 * constructor. An instance exists only if every lookup succeeded, so its public fields are never
 * null and never change. The first missing id ends the search and is named in a
 * NullPointerException.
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

/**
 * Holds the views of quick_consult_outcome_message_view; its root is a LinearLayout.
 */
public final class QuickConsultOutcomeMessageViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookAppointmentText;

  @NonNull
  public final TextView outcomeCompleteMessage;

  /**
   * outcomeCompleteSection is a LinearLayout below the root; outcome_complete_message may sit
   * inside it or beside it, since each lookup searches the whole tree below the root either way.
   */
  @NonNull
  public final LinearLayout outcomeCompleteSection;

  @NonNull
  public final TextView outcomeMessage;

  private QuickConsultOutcomeMessageViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookAppointmentText, @NonNull TextView outcomeCompleteMessage,
      @NonNull LinearLayout outcomeCompleteSection, @NonNull TextView outcomeMessage) {
    this.rootView = rootView;
    this.bookAppointmentText = bookAppointmentText;
    this.outcomeCompleteMessage = outcomeCompleteMessage;
    this.outcomeCompleteSection = outcomeCompleteSection;
    this.outcomeMessage = outcomeMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickConsultOutcomeMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickConsultOutcomeMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.quick_consult_outcome_message_view, parent, false);
    // attachToParent only decides whether addView runs; when it does, the view is added as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickConsultOutcomeMessageViewBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      // Lookups run in field order; with both book_appointment_text and outcome_message absent,
      // only book_appointment_text is reported.
      id = R.id.book_appointment_text;
      TextView bookAppointmentText = ViewBindings.findChildViewById(rootView, id);
      if (bookAppointmentText == null) {
        break missingId;
      }

      id = R.id.outcome_complete_message;
      TextView outcomeCompleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (outcomeCompleteMessage == null) {
        break missingId;
      }

      // A view with this id that is not a LinearLayout throws ClassCastException at this
      // assignment rather than taking the missing-id path.
      id = R.id.outcome_complete_section;
      LinearLayout outcomeCompleteSection = ViewBindings.findChildViewById(rootView, id);
      if (outcomeCompleteSection == null) {
        break missingId;
      }

      id = R.id.outcome_message;
      TextView outcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (outcomeMessage == null) {
        break missingId;
      }

      return new QuickConsultOutcomeMessageViewBinding((LinearLayout) rootView,
          bookAppointmentText, outcomeCompleteMessage, outcomeCompleteSection, outcomeMessage);
    }
    // getResourceName needs id to be a known resource; every value assigned to id above comes from
    // R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
