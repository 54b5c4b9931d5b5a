/*
 * Maps the fragment_quick_consult_pathway_selector layout to a holder for its LinearLayout root,
 * two text views and a RecyclerView. Both inflate methods inflate the layout, attach it if
 * requested, and pass the root to bind. bind looks up the three children by id in a fixed order.
 * It constructs the holder when all are present and otherwise throws, naming the first id it could
 * not find. Fields are final, so the references stay fixed for the holder's lifetime.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

/**
 * Holds the views of fragment_quick_consult_pathway_selector; its root is a LinearLayout.
 */
public final class FragmentQuickConsultPathwaySelectorBinding implements ViewBinding {
  /**
   * Produced by casting bind's argument; a root of another type makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookAnAppointmentTextView;

  @NonNull
  public final TextView pathwayCategoryNameTextView;

  /**
   * Only the view reference is stored; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView pathwayRecyclerView;

  /**
   * Private, with bind as the sole caller, so no field can be null.
   */
  private FragmentQuickConsultPathwaySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookAnAppointmentTextView, @NonNull TextView pathwayCategoryNameTextView,
      @NonNull RecyclerView pathwayRecyclerView) {
    this.rootView = rootView;
    this.bookAnAppointmentTextView = bookAnAppointmentTextView;
    this.pathwayCategoryNameTextView = pathwayCategoryNameTextView;
    this.pathwayRecyclerView = pathwayRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickConsultPathwaySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickConsultPathwaySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_quick_consult_pathway_selector, parent, false);
    // The parent receives the root before bind runs, so a missing child leaves the root attached
    // while the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickConsultPathwaySelectorBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.book_an_appointment_text_view;
      // A null from findChildViewById means no descendant of the root has this id, and control
      // jumps to the error path.
      TextView bookAnAppointmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (bookAnAppointmentTextView == null) {
        break missingId;
      }

      id = R.id.pathway_category_name_text_view;
      TextView pathwayCategoryNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (pathwayCategoryNameTextView == null) {
        break missingId;
      }

      id = R.id.pathway_recycler_view;
      RecyclerView pathwayRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pathwayRecyclerView == null) {
        break missingId;
      }

      // Reached only after book_an_appointment_text_view, pathway_category_name_text_view and
      // pathway_recycler_view have all been found in that order.
      return new FragmentQuickConsultPathwaySelectorBinding((LinearLayout) rootView,
          bookAnAppointmentTextView, pathwayCategoryNameTextView, pathwayRecyclerView);
    }
    // If just the recycler view is missing, both text lookups succeed, id ends as
    // pathway_recycler_view, and the message ends in "id/pathway_recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
