/*
 * Provides typed access to the fragment_quick_consult_pathway_purple_flag layout: its LinearLayout
 * root, a text view and a button. Inflation, optional attaching and binding run in that order
 * through the inflate methods, and bind can also wrap an existing root. bind finds the two
 * children by id and throws with the first missing name if either is absent. The object keeps only
 * final references to these views.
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

/**
 * Holds the views of fragment_quick_consult_pathway_purple_flag; its root is a LinearLayout.
 */
public final class FragmentQuickConsultPathwayPurpleFlagBinding implements ViewBinding {
  /**
   * Assigned from a cast in bind, so the root passed in must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookAppointmentText;

  @NonNull
  public final DcaBlueButton exitButton;

  /**
   * Only bind constructs instances, so both child fields are known to be non-null.
   */
  private FragmentQuickConsultPathwayPurpleFlagBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookAppointmentText, @NonNull DcaBlueButton exitButton) {
    this.rootView = rootView;
    this.bookAppointmentText = bookAppointmentText;
    this.exitButton = exitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickConsultPathwayPurpleFlagBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root has no layout params until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickConsultPathwayPurpleFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_quick_consult_pathway_purple_flag, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickConsultPathwayPurpleFlagBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.book_appointment_text;
      // Checked first; if both children are missing, the error names book_appointment_text, not
      // exit_button.
      TextView bookAppointmentText = ViewBindings.findChildViewById(rootView, id);
      if (bookAppointmentText == null) {
        break missingId;
      }

      id = R.id.exit_button;
      DcaBlueButton exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      // Reached only when both lookups have returned views.
      return new FragmentQuickConsultPathwayPurpleFlagBinding((LinearLayout) rootView,
          bookAppointmentText, exitButton);
    }
    // A layout without exit_button passes the first check and fails here, with a message ending in
    // "id/exit_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
