/*
 * Wraps the web view layout, whose LinearLayout root also serves as the how-it-works layout and
 * contains a WebView. bind casts the root, then looks up the single WebView child by ID. If the
 * WebView is absent, a NullPointerException names the missing ID; otherwise the binding holds the
 * root twice, plus the web view.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout howItWorksLayout;

  @NonNull
  public final WebView webView;

  private FragmentWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout howItWorksLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.howItWorksLayout = howItWorksLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // The root view itself is the how-it-works layout.
    LinearLayout howItWorksLayout = (LinearLayout) rootView;

    // Only the web view needs a lookup, because the how-it-works layout was taken from the root
    // above without any search.
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView and howItWorksLayout are the same object, so getRoot and the howItWorksLayout
      // field return the same view.
      return new FragmentWebViewBinding((LinearLayout) rootView, howItWorksLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
