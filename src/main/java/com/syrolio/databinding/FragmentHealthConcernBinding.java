/*
 * Holds typed references to the three children of fragment_health_concern, a RecyclerView of
 * concerns, an info image and a search EditText, under a LinearLayout root. inflate creates the
 * root, attaches it if asked, and passes it to bind. bind resolves each id below the root and
 * builds the binding only when all three are present. Callers read the fields directly and reach
 * the root through getRoot.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

/**
 * Holds the views of fragment_health_concern; its root is a LinearLayout.
 */
public final class FragmentHealthConcernBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id like the platform widgets; bind gives it no adapter or layout manager, so the
   * caller must set those.
   */
  @NonNull
  public final RecyclerView concernsRecyclerView;

  @NonNull
  public final ImageView infoImageView;

  @NonNull
  public final EditText searchConcernsInput;

  private FragmentHealthConcernBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView concernsRecyclerView, @NonNull ImageView infoImageView,
      @NonNull EditText searchConcernsInput) {
    this.rootView = rootView;
    this.concernsRecyclerView = concernsRecyclerView;
    this.infoImageView = infoImageView;
    this.searchConcernsInput = searchConcernsInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthConcernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthConcernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_health_concern, parent, false);
    // With attachToParent true, addView appends the root as the parent's last child; with false it
    // stays detached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthConcernBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.concerns_recycler_view;
      RecyclerView concernsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (concernsRecyclerView == null) {
        break missingId;
      }

      id = R.id.info_image_view;
      ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
      if (infoImageView == null) {
        break missingId;
      }

      // Example: for a layout that has concerns_recycler_view and info_image_view but no
      // search_concerns_input, the first two lookups pass, id ends as R.id.search_concerns_input,
      // and bind throws with that name.
      id = R.id.search_concerns_input;
      EditText searchConcernsInput = ViewBindings.findChildViewById(rootView, id);
      if (searchConcernsInput == null) {
        break missingId;
      }

      return new FragmentHealthConcernBinding((LinearLayout) rootView, concernsRecyclerView,
          infoImageView, searchConcernsInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
