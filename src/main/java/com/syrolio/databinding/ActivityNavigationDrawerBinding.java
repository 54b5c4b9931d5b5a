package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.syrolio.R;

/**
 * Holds the views of activity_navigation_drawer; its root is a DrawerLayout. drawerLayout and the private root refer to the same object.
 */
public final class ActivityNavigationDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarAndContentMainBinding appBarAndContentMain;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView logoImgView;

  @NonNull
  public final NavigationView navView;

  private ActivityNavigationDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarAndContentMainBinding appBarAndContentMain,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView logoImgView,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarAndContentMain = appBarAndContentMain;
    this.drawerLayout = drawerLayout;
    this.logoImgView = logoImgView;
    this.navView = navView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigationDrawerBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.app_bar_and_content_main;
      // The include tag's id is looked up; the included layout gets its own binding.
      View appBarAndContentMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarAndContentMain == null) {
        break missingId;
      }
      AppBarAndContentMainBinding binding_appBarAndContentMain = AppBarAndContentMainBinding.bind(appBarAndContentMain);

      // The root itself carries this id; findChildViewById only searches below the root.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.logo_img_view;
      ImageView logoImgView = ViewBindings.findChildViewById(rootView, id);
      if (logoImgView == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityNavigationDrawerBinding((DrawerLayout) rootView,
          binding_appBarAndContentMain, drawerLayout, logoImgView, navView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
