/*
 * Wraps an inflated app_bar_and_content_main tree in typed, final references to ten views: app bar
 * pieces, navigation, buttons, a fragment container and a refresh layout. The inflate overloads
 * feed bind. ActivityNavigationDrawerBinding also calls bind directly on the view of its include,
 * so that included root must be a CoordinatorLayout holding all ten ids. bind checks each id in
 * turn and either returns a full binding or throws on the first gap.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.syrolio.R;
import com.syrolio.views.pulltorefresh.DcaCustomSwipeRefreshLayout;

/**
 * Holds the views of app_bar_and_content_main; its root is a CoordinatorLayout.
 */
public final class AppBarAndContentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ExtendedFloatingActionButton floatingButton;

  /**
   * infoButton and menuButton are both ImageButton, so only the ids in bind tell them apart.
   */
  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final ImageView logoButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final DcaCustomSwipeRefreshLayout swipelayout;

  @NonNull
  public final Toolbar toolbarInsideCollapsing;

  /**
   * Private and fed only by bind, which has already checked all ten views against null.
   */
  private AppBarAndContentMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull BottomNavigationView bottomNavigationView,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ExtendedFloatingActionButton floatingButton, @NonNull ImageButton infoButton,
      @NonNull ImageView logoButton, @NonNull ImageButton menuButton,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull DcaCustomSwipeRefreshLayout swipelayout, @NonNull Toolbar toolbarInsideCollapsing) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavigationView = bottomNavigationView;
    this.collapsingToolbar = collapsingToolbar;
    this.floatingButton = floatingButton;
    this.infoButton = infoButton;
    this.logoButton = logoButton;
    this.menuButton = menuButton;
    this.navHostFragment = navHostFragment;
    this.swipelayout = swipelayout;
    this.toolbarInsideCollapsing = toolbarInsideCollapsing;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarAndContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the CoordinatorLayout's own layout_ attributes are dropped until it is added
    // to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarAndContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.app_bar_and_content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarAndContentMainBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    // Ids are tried in alphabetical order, so when several are missing the exception names only
    // the alphabetically first, not every gap.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches each direct child's whole subtree but never matches the root.
      // Nested views, such as the toolbar inside the collapsing toolbar, are still found.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.floating_button;
      ExtendedFloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.logo_button;
      ImageView logoButton = ViewBindings.findChildViewById(rootView, id);
      if (logoButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      // Holding the container does not depend on a fragment being attached yet; the lookup needs
      // only the view itself.
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.swipelayout;
      DcaCustomSwipeRefreshLayout swipelayout = ViewBindings.findChildViewById(rootView, id);
      if (swipelayout == null) {
        break missingId;
      }

      id = R.id.toolbar_inside_collapsing;
      // If two descendants share an id, the one under the earliest direct child wins, because the
      // search stops at the first match.
      Toolbar toolbarInsideCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInsideCollapsing == null) {
        break missingId;
      }

      // Arguments line up with the constructor by position. infoButton and menuButton are both
      // ImageButton, so swapping them would still compile.
      return new AppBarAndContentMainBinding((CoordinatorLayout) rootView, appBar,
          bottomNavigationView, collapsingToolbar, floatingButton, infoButton, logoButton, menuButton, navHostFragment, swipelayout,
          toolbarInsideCollapsing);
    }
    // Reached only through a break, with id still holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
