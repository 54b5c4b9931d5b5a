/*
 * Binds fragment_my_health_content_library, whose LinearLayout root holds a RecyclerView and a
 * ChipGroup. Both inflate overloads route through bind. bind finds carousel_recycler_view and then
 * topics_flexbox_layout, and it either returns a binding holding both or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.syrolio.R;

/**
 * Holds the views of fragment_my_health_content_library; its root is a LinearLayout.
 */
public final class FragmentMyHealthContentLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView carouselRecyclerView;

  /**
   * The lookup in bind assigns this view to ChipGroup, so a view with this id of any other class
   * fails with ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  public final ChipGroup topicsFlexboxLayout;

  private FragmentMyHealthContentLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView carouselRecyclerView, @NonNull ChipGroup topicsFlexboxLayout) {
    this.rootView = rootView;
    this.carouselRecyclerView = carouselRecyclerView;
    this.topicsFlexboxLayout = topicsFlexboxLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHealthContentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyHealthContentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_my_health_content_library, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child and keeps the LayoutParams that the
      // inflater already built from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHealthContentLibraryBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      // For example, a layout that holds the RecyclerView but not the chip group passes this
      // check, fails the next one, and the message names topics_flexbox_layout.
      id = R.id.carousel_recycler_view;
      RecyclerView carouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecyclerView == null) {
        break missingId;
      }

      id = R.id.topics_flexbox_layout;
      ChipGroup topicsFlexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicsFlexboxLayout == null) {
        break missingId;
      }

      return new FragmentMyHealthContentLibraryBinding((LinearLayout) rootView,
          carouselRecyclerView, topicsFlexboxLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
