/*
 * Binds the views of fragment_my_health_carousel: a library link title, a RecyclerView and a
 * carousel title, all held in final fields that the private constructor sets once. Each inflate
 * overload inflates without attaching, adds the root to the parent only when asked, and passes it
 * to bind. bind resolves the three ids in order and throws a NullPointerException naming the first
 * one that is missing.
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

import com.syrolio.R;
import com.syrolio.customcontrols.TitleTextView;

/**
 * Holds the views of fragment_my_health_carousel; its root is a LinearLayout.
 */
public final class FragmentMyHealthCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two fields share the TitleTextView type, so only their ids tell the link title from the
   * carousel title; swapping the ids in bind would compile and silently swap the two views.
   */
  @NonNull
  public final TitleTextView carouselLibraryLinkTitleTextView;

  @NonNull
  public final RecyclerView carouselRecyclerView;

  @NonNull
  public final TitleTextView carouselTitleTextView;

  private FragmentMyHealthCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTextView carouselLibraryLinkTitleTextView,
      @NonNull RecyclerView carouselRecyclerView, @NonNull TitleTextView carouselTitleTextView) {
    this.rootView = rootView;
    this.carouselLibraryLinkTitleTextView = carouselLibraryLinkTitleTextView;
    this.carouselRecyclerView = carouselRecyclerView;
    this.carouselTitleTextView = carouselTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, so it can be handed to a fragment or
    // container as this layout's root.
    return rootView;
  }

  @NonNull
  public static FragmentMyHealthCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyHealthCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_my_health_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHealthCarouselBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.carousel_library_link_title_text_view;
      // The generic lookup casts to the declared type on assignment, so a view with this id but a
      // different class throws ClassCastException instead of reaching the null branch.
      TitleTextView carouselLibraryLinkTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (carouselLibraryLinkTitleTextView == null) {
        break missingId;
      }

      id = R.id.carousel_recycler_view;
      RecyclerView carouselRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (carouselRecyclerView == null) {
        break missingId;
      }

      id = R.id.carousel_title_text_view;
      TitleTextView carouselTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitleTextView == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so bind accepts only a LinearLayout root.
      return new FragmentMyHealthCarouselBinding((LinearLayout) rootView,
          carouselLibraryLinkTitleTextView, carouselRecyclerView, carouselTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
