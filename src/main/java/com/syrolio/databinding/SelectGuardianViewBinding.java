/*
 * Binds select_guardian_view: inflate creates the tree and bind resolves twelve descendants by id,
 * in the order of the fields, before the private constructor stores them with the root. Only a
 * full set yields an instance, so every public field is non-null and final afterwards. The first
 * id not found stops the search and is named in a NullPointerException; later ids are never
 * checked. The bound views include two RecyclerViews, two blue buttons and a check box, and this
 * class attaches no adapters or listeners to any of them.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueButton;

/**
 * Holds the views of select_guardian_view; its root is a LinearLayout.
 */
public final class SelectGuardianViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two separate lists are bound, accountsRecyclerView and guardiansRecycler; each needs its own
   * adapter from the caller, as this class sets none.
   */
  @NonNull
  public final RecyclerView accountsRecyclerView;

  @NonNull
  public final DcaBlueButton addButton;

  @NonNull
  public final ImageView arrowImageView;

  /**
   * Typed CheckBox, so the view with choice_toggle_view must be a CheckBox or subclass.
   */
  @NonNull
  public final CheckBox choiceToggleView;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final RecyclerView guardiansRecycler;

  @NonNull
  public final LinearLayout selectConnectedAccountsLl;

  @NonNull
  public final LinearLayout selectGuardianLl;

  /**
   * Typed as plain View, so a view of any class with select_guardian_separator binds; callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View selectGuardianSeparator;

  @NonNull
  public final TextView selectGuardianTv;

  @NonNull
  public final DcaBlueButton submitButton;

  @NonNull
  public final LinearLayout termsAndConditionsLayout;

  /**
   * Thirteen positional parameters, several sharing a type; bind passes them in field order, and
   * swapping two LinearLayout, RecyclerView or DcaBlueButton arguments would still compile.
   */
  private SelectGuardianViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView accountsRecyclerView, @NonNull DcaBlueButton addButton,
      @NonNull ImageView arrowImageView, @NonNull CheckBox choiceToggleView,
      @NonNull TextView descTextView, @NonNull RecyclerView guardiansRecycler,
      @NonNull LinearLayout selectConnectedAccountsLl, @NonNull LinearLayout selectGuardianLl,
      @NonNull View selectGuardianSeparator, @NonNull TextView selectGuardianTv,
      @NonNull DcaBlueButton submitButton, @NonNull LinearLayout termsAndConditionsLayout) {
    this.rootView = rootView;
    this.accountsRecyclerView = accountsRecyclerView;
    this.addButton = addButton;
    this.arrowImageView = arrowImageView;
    this.choiceToggleView = choiceToggleView;
    this.descTextView = descTextView;
    this.guardiansRecycler = guardiansRecycler;
    this.selectConnectedAccountsLl = selectConnectedAccountsLl;
    this.selectGuardianLl = selectGuardianLl;
    this.selectGuardianSeparator = selectGuardianSeparator;
    this.selectGuardianTv = selectGuardianTv;
    this.submitButton = submitButton;
    this.termsAndConditionsLayout = termsAndConditionsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectGuardianViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectGuardianViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.select_guardian_view, parent, false);
    // Adds the view as the parent's last child; the same parent was already used above for layout
    // params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectGuardianViewBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      // With a layout missing both accounts_recycler_view and submit_button, the exception names
      // accounts_recycler_view, the first in this order.
      id = R.id.accounts_recycler_view;
      RecyclerView accountsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (accountsRecyclerView == null) {
        break missingId;
      }

      id = R.id.add_button;
      DcaBlueButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.arrow_image_view;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.choice_toggle_view;
      CheckBox choiceToggleView = ViewBindings.findChildViewById(rootView, id);
      if (choiceToggleView == null) {
        break missingId;
      }

      id = R.id.desc_text_view;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.guardians_recycler;
      RecyclerView guardiansRecycler = ViewBindings.findChildViewById(rootView, id);
      if (guardiansRecycler == null) {
        break missingId;
      }

      id = R.id.select_connected_accounts_ll;
      LinearLayout selectConnectedAccountsLl = ViewBindings.findChildViewById(rootView, id);
      if (selectConnectedAccountsLl == null) {
        break missingId;
      }

      id = R.id.select_guardian_ll;
      LinearLayout selectGuardianLl = ViewBindings.findChildViewById(rootView, id);
      if (selectGuardianLl == null) {
        break missingId;
      }

      id = R.id.select_guardian_separator;
      // View is the most general type, so this lookup fails only when the id is absent, never on
      // class.
      View selectGuardianSeparator = ViewBindings.findChildViewById(rootView, id);
      if (selectGuardianSeparator == null) {
        break missingId;
      }

      id = R.id.select_guardian_tv;
      TextView selectGuardianTv = ViewBindings.findChildViewById(rootView, id);
      if (selectGuardianTv == null) {
        break missingId;
      }

      id = R.id.submit_button;
      DcaBlueButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Twelfth and last lookup; reaching the return below means all twelve descendants were
      // found.
      id = R.id.terms_and_conditions_layout;
      LinearLayout termsAndConditionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, so a root of another class throws
      // ClassCastException after all lookups succeed.
      return new SelectGuardianViewBinding((LinearLayout) rootView, accountsRecyclerView,
          addButton, arrowImageView, choiceToggleView, descTextView, guardiansRecycler,
          selectConnectedAccountsLl, selectGuardianLl, selectGuardianSeparator, selectGuardianTv,
          submitButton, termsAndConditionsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example ending in id/terms_and_conditions_layout
    // when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
