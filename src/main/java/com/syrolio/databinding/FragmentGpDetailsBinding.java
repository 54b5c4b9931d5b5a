/*
 * Binds the GP details layout to typed fields. Its RelativeLayout root holds a scroll view, a GP
 * address view, a no-GP toggle and layout, NHS and private selection layouts, an add button and a
 * continue button. inflate builds the tree from the layout resource, and bind finds the eight
 * children by id. The binding is built only when all eight are present; otherwise an exception
 * names the first missing one.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextButton;
import com.syrolio.customcontrols.DcaBlueButton;
import com.syrolio.views.DcaScrollView;
import com.syrolio.views.profile.GPAddressView;

/**
 * Instances exist only through bind, so every public field is a non-null view from the same
 * inflated tree.
 */
public final class FragmentGpDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContentTextButton addGpButton;

  @NonNull
  public final DcaBlueButton continueButton;

  @NonNull
  public final GPAddressView gpAddressView;

  @NonNull
  public final RelativeLayout noGpLayout;

  @NonNull
  public final ToggleButton noGpToggleButton;

  @NonNull
  public final DcaScrollView scrollView;

  @NonNull
  public final RelativeLayout selectNhsGpLayout;

  @NonNull
  public final RelativeLayout selectPrivateGpLayout;

  /**
   * Parameter order matters: three parameters are RelativeLayout. Swapping noGpLayout,
   * selectNhsGpLayout or selectPrivateGpLayout in the call from bind would compile yet bind the
   * wrong views.
   */
  private FragmentGpDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ContentTextButton addGpButton, @NonNull DcaBlueButton continueButton,
      @NonNull GPAddressView gpAddressView, @NonNull RelativeLayout noGpLayout,
      @NonNull ToggleButton noGpToggleButton, @NonNull DcaScrollView scrollView,
      @NonNull RelativeLayout selectNhsGpLayout, @NonNull RelativeLayout selectPrivateGpLayout) {
    this.rootView = rootView;
    this.addGpButton = addGpButton;
    this.continueButton = continueButton;
    this.gpAddressView = gpAddressView;
    this.noGpLayout = noGpLayout;
    this.noGpToggleButton = noGpToggleButton;
    this.scrollView = scrollView;
    this.selectNhsGpLayout = selectNhsGpLayout;
    this.selectPrivateGpLayout = selectPrivateGpLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and without layout params
   * taken from a parent.
   */
  @NonNull
  public static FragmentGpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attachToRoot is false, so the result is this
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_gp_details, parent, false);
    // addView is called on parent directly, so a null parent with attachToParent true fails at
    // this point.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGpDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The label gives one exit for every failed lookup. Each break leaves id set to the view not
    // found, and the lookups after it are skipped. For example, with scroll_view absent, the five
    // earlier views have been found and the error names scroll_view, while the two select layouts
    // go unchecked.
    missingId: {
      id = R.id.add_gp_button;
      ContentTextButton addGpButton = ViewBindings.findChildViewById(rootView, id);
      if (addGpButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      DcaBlueButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.gp_address_view;
      GPAddressView gpAddressView = ViewBindings.findChildViewById(rootView, id);
      if (gpAddressView == null) {
        break missingId;
      }

      id = R.id.no_gp_layout;
      RelativeLayout noGpLayout = ViewBindings.findChildViewById(rootView, id);
      if (noGpLayout == null) {
        break missingId;
      }

      id = R.id.no_gp_toggle_button;
      ToggleButton noGpToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (noGpToggleButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      DcaScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_nhs_gp_layout;
      RelativeLayout selectNhsGpLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectNhsGpLayout == null) {
        break missingId;
      }

      id = R.id.select_private_gp_layout;
      RelativeLayout selectPrivateGpLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectPrivateGpLayout == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, and throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentGpDetailsBinding((RelativeLayout) rootView, addGpButton, continueButton,
          gpAddressView, noGpLayout, noGpToggleButton, scrollView, selectNhsGpLayout,
          selectPrivateGpLayout);
    }
    // Converts the id into its package:type/entry resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
