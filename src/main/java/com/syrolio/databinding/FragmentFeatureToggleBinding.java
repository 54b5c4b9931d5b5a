/*
 * Binds the feature-toggle layout, whose root is a DcaScrollView holding one RecyclerView, to
 * typed fields. inflate builds the tree and passes its root to bind. bind looks up the
 * RecyclerView by ID and throws a NullPointerException naming that ID if it is absent.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.views.DcaScrollView;

public final class FragmentFeatureToggleBinding implements ViewBinding {
  @NonNull
  private final DcaScrollView rootView;

  @NonNull
  public final RecyclerView featuresRecyclerView;

  private FragmentFeatureToggleBinding(@NonNull DcaScrollView rootView,
      @NonNull RecyclerView featuresRecyclerView) {
    this.rootView = rootView;
    this.featuresRecyclerView = featuresRecyclerView;
  }

  @Override
  @NonNull
  public DcaScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeatureToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the scroll view itself; the parent only
    // supplies layout parameters and is added to afterwards.
    View root = inflater.inflate(R.layout.fragment_feature_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeatureToggleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = R.id.features_recycler_view;
      RecyclerView featuresRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (featuresRecyclerView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another class throws ClassCastException
      // here.
      return new FragmentFeatureToggleBinding((DcaScrollView) rootView, featuresRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
