/*
 * Inflates or wraps the fragment_quick_consult_home layout and exposes its scroll-view root and
 * six required children as final fields. The one-argument inflate passes a null parent and no
 * attaching to the three-argument form. That form inflates the layout, adds the root to the parent
 * if asked, and hands the root to bind. bind looks the children up one by one in a fixed order and
 * builds the object only when all six are found. The first lookup that returns null ends the block
 * and leads to an exception that names the missing id. No field changes after construction.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueButton;

/**
 * Holds the views of fragment_quick_consult_home; its root is a NestedScrollView.
 */
public final class FragmentQuickConsultHomeBinding implements ViewBinding {
  /**
   * Set through a cast in bind, so a root of any other type makes bind throw ClassCastException
   * instead of returning.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This field and the five below are found under the root by id, never on the root itself, and
   * each is non-null once bind returns.
   */
  @NonNull
  public final LinearLayout howItWorksLayout;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final LinearLayout newToQuickConsultLayout;

  @NonNull
  public final TextView noQuickConsultRequestsPrompt;

  /**
   * Only the view is stored; nothing in this class gives it an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView quickConsultRequestsRecyclerView;

  @NonNull
  public final DcaBlueButton seeConditionsButton;

  /**
   * Only bind calls this, so all seven arguments have been null-checked or cast before they
   * arrive.
   */
  private FragmentQuickConsultHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout howItWorksLayout, @NonNull ImageView infoImageView,
      @NonNull LinearLayout newToQuickConsultLayout,
      @NonNull TextView noQuickConsultRequestsPrompt,
      @NonNull RecyclerView quickConsultRequestsRecyclerView,
      @NonNull DcaBlueButton seeConditionsButton) {
    this.rootView = rootView;
    this.howItWorksLayout = howItWorksLayout;
    this.infoImageView = infoImageView;
    this.newToQuickConsultLayout = newToQuickConsultLayout;
    this.noQuickConsultRequestsPrompt = noQuickConsultRequestsPrompt;
    this.quickConsultRequestsRecyclerView = quickConsultRequestsRecyclerView;
    this.seeConditionsButton = seeConditionsButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickConsultHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the result is detached and must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickConsultHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_quick_consult_home, parent, false);
    // With attachToParent false the parent, if any, is used only during inflation and never
    // receives the root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path, so a layout that inflates but lacks a required id
    // fails here rather than later at first use.
    return bind(root);
  }

  @NonNull
  public static FragmentQuickConsultHomeBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.how_it_works_layout;
      // findChildViewById returns null when no descendant of rootView has this id, and null is
      // what triggers the break.
      LinearLayout howItWorksLayout = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksLayout == null) {
        break missingId;
      }

      id = R.id.info_image_view;
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      id = R.id.new_to_quick_consult_layout;
      // Two LinearLayout fields are read from two different ids, so swapping the ids in the layout
      // would silently swap these references.
      LinearLayout newToQuickConsultLayout = ViewBindings.findChildViewById(rootView, id);
      if (newToQuickConsultLayout == null) {
        break missingId;
      }

      id = R.id.no_quick_consult_requests_prompt;
      TextView noQuickConsultRequestsPrompt = ViewBindings.findChildViewById(rootView, id);
      if (noQuickConsultRequestsPrompt == null) {
        break missingId;
      }

      id = R.id.quick_consult_requests_recycler_view;
      RecyclerView quickConsultRequestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (quickConsultRequestsRecyclerView == null) {
        break missingId;
      }

      id = R.id.see_conditions_button;
      DcaBlueButton seeConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (seeConditionsButton == null) {
        break missingId;
      }

      // The lookups run from how_it_works_layout down to see_conditions_button. If, say, the
      // recycler view and the button are both missing, the exception names
      // quick_consult_requests_recycler_view.
      return new FragmentQuickConsultHomeBinding((NestedScrollView) rootView, howItWorksLayout,
          infoImageView, newToQuickConsultLayout, noQuickConsultRequestsPrompt,
          quickConsultRequestsRecyclerView, seeConditionsButton);
    }
    // getResourceName turns the int id into a readable name, so the message shows a form ending in
    // "id/see_conditions_button" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
