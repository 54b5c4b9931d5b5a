/*
 * Binds fragment_my_health_list: a header title and a nested LinearLayout under a LinearLayout
 * root. Every inflation path ends in bind, which resolves header_title_text_view and then
 * my_health_list_fragment_container_view. bind either returns a binding holding both views or
 * throws a NullPointerException with the resource name of the first id that is missing.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.TitleTextView;

/**
 * Holds the views of fragment_my_health_list; its root is a LinearLayout.
 */
public final class FragmentMyHealthListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleTextView headerTitleTextView;

  /**
   * This view is distinct from rootView even though both are LinearLayouts: getRoot returns the
   * outer one, and this field holds the inner one.
   */
  @NonNull
  public final LinearLayout myHealthListFragmentContainerView;

  private FragmentMyHealthListBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTextView headerTitleTextView,
      @NonNull LinearLayout myHealthListFragmentContainerView) {
    this.rootView = rootView;
    this.headerTitleTextView = headerTitleTextView;
    this.myHealthListFragmentContainerView = myHealthListFragmentContainerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHealthListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false returns a detached root, which the caller must add to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyHealthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_my_health_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHealthListBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.header_title_text_view;
      TitleTextView headerTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleTextView == null) {
        break missingId;
      }

      id = R.id.my_health_list_fragment_container_view;
      LinearLayout myHealthListFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (myHealthListFragmentContainerView == null) {
        break missingId;
      }

      // This line is reached only when both lookups succeed; the root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentMyHealthListBinding((LinearLayout) rootView, headerTitleTextView,
          myHealthListFragmentContainerView);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with id/
    // followed by the name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
