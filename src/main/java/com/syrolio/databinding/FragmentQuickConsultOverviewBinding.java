/*
 * Gives typed access to the fragment_quick_consult_overview layout: a NestedScrollView root plus
 * six required children of several view classes. The two inflate methods inflate the layout,
 * optionally attach it to a parent, and then call bind. bind is the single point that checks and
 * collects the children. It looks each id up in a fixed order, builds the object once all six are
 * present, and otherwise reports the first missing id in a NullPointerException. The fields are
 * final and public, so callers read the views directly and cannot replace them.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueButton;
import com.syrolio.customcontrols.ReadMoreTextView;

/**
 * Holds the views of fragment_quick_consult_overview; its root is a NestedScrollView.
 */
public final class FragmentQuickConsultOverviewBinding implements ViewBinding {
  /**
   * Cast from bind's argument, so a root that is not a NestedScrollView makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView bookAppointmentWithGp;

  @NonNull
  public final ImageView conditionIcon;

  @NonNull
  public final TextView conditionName;

  /**
   * Declared as ReadMoreTextView, so the view carrying read_more_text must be that class for the
   * assignment in bind to work.
   */
  @NonNull
  public final ReadMoreTextView readMoreText;

  @NonNull
  public final TextView requirementOverview;

  /**
   * The button is only held here; this class attaches no listener to it.
   */
  @NonNull
  public final DcaBlueButton startQuickConsult;

  /**
   * Private, with bind as its sole caller, so every argument has been checked first.
   */
  private FragmentQuickConsultOverviewBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView bookAppointmentWithGp, @NonNull ImageView conditionIcon,
      @NonNull TextView conditionName, @NonNull ReadMoreTextView readMoreText,
      @NonNull TextView requirementOverview, @NonNull DcaBlueButton startQuickConsult) {
    this.rootView = rootView;
    this.bookAppointmentWithGp = bookAppointmentWithGp;
    this.conditionIcon = conditionIcon;
    this.conditionName = conditionName;
    this.readMoreText = readMoreText;
    this.requirementOverview = requirementOverview;
    this.startQuickConsult = startQuickConsult;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickConsultOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params, ready for a caller such as a fragment
    // to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickConsultOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_quick_consult_overview, parent, false);
    // Attaching is a separate step after inflation, so the root joins parent before any child
    // lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickConsultOverviewBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.book_appointment_with_gp;
      // Lookups follow the order book_appointment_with_gp, condition_icon, condition_name,
      // read_more_text, requirement_overview, start_quick_consult.
      TextView bookAppointmentWithGp = ViewBindings.findChildViewById(rootView, id);
      if (bookAppointmentWithGp == null) {
        break missingId;
      }

      id = R.id.condition_icon;
      ImageView conditionIcon = ViewBindings.findChildViewById(rootView, id);
      if (conditionIcon == null) {
        break missingId;
      }

      id = R.id.condition_name;
      TextView conditionName = ViewBindings.findChildViewById(rootView, id);
      if (conditionName == null) {
        break missingId;
      }

      id = R.id.read_more_text;
      // If the view with this id has another type, the assignment to a ReadMoreTextView throws
      // ClassCastException rather than returning null.
      ReadMoreTextView readMoreText = ViewBindings.findChildViewById(rootView, id);
      if (readMoreText == null) {
        break missingId;
      }

      id = R.id.requirement_overview;
      TextView requirementOverview = ViewBindings.findChildViewById(rootView, id);
      if (requirementOverview == null) {
        break missingId;
      }

      id = R.id.start_quick_consult;
      DcaBlueButton startQuickConsult = ViewBindings.findChildViewById(rootView, id);
      if (startQuickConsult == null) {
        break missingId;
      }

      // All six lookups succeeded, so the new instance holds six non-null children plus the cast
      // root.
      return new FragmentQuickConsultOverviewBinding((NestedScrollView) rootView,
          bookAppointmentWithGp, conditionIcon, conditionName, readMoreText, requirementOverview,
          startQuickConsult);
    }
    // If condition_name and start_quick_consult are both absent, id is left at condition_name, and
    // the message ends in "id/condition_name".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat, so a missing view gives "Missing required view with ID: "
    // followed by the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
