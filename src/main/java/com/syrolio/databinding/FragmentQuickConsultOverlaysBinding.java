/*
 * Wraps the fragment_quick_consult_overlays layout in an object that holds its root, a button, a
 * ViewPager2 and a RadioGroup. inflate produces the root view, optionally adds it to a parent, and
 * passes it to bind. bind finds each child by id under the root in a fixed order. It constructs
 * the object only when all three are present; otherwise it throws an exception naming the first
 * missing id. Nothing in the class links the pager to the radio group; any syncing between them
 * happens elsewhere.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaBlueButton;

/**
 * Holds the views of fragment_quick_consult_overlays; its root is a LinearLayout.
 */
public final class FragmentQuickConsultOverlaysBinding implements ViewBinding {
  /**
   * Comes from a cast in bind, which throws ClassCastException when the inflated root is not a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DcaBlueButton nextButton;

  /**
   * The pager view only; this class sets no adapter, page or callback on it.
   */
  @NonNull
  public final ViewPager2 overlaysViewPager;

  @NonNull
  public final RadioGroup pagerDots;

  /**
   * Private, so instances exist only through bind and every field has passed its null check.
   */
  private FragmentQuickConsultOverlaysBinding(@NonNull LinearLayout rootView,
      @NonNull DcaBlueButton nextButton, @NonNull ViewPager2 overlaysViewPager,
      @NonNull RadioGroup pagerDots) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.overlaysViewPager = overlaysViewPager;
    this.pagerDots = pagerDots;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickConsultOverlaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off, which gives a detached root the caller must
    // add itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickConsultOverlaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_quick_consult_overlays, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickConsultOverlaysBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.next_button;
      // Searches the root's descendants for next_button; a null result jumps past the constructor
      // to the error path.
      DcaBlueButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.overlays_view_pager;
      ViewPager2 overlaysViewPager = ViewBindings.findChildViewById(rootView, id);
      if (overlaysViewPager == null) {
        break missingId;
      }

      id = R.id.pager_dots;
      RadioGroup pagerDots = ViewBindings.findChildViewById(rootView, id);
      if (pagerDots == null) {
        break missingId;
      }

      // All three lookups passed, so the binding can hold non-null references for the life of the
      // instance.
      return new FragmentQuickConsultOverlaysBinding((LinearLayout) rootView, nextButton,
          overlaysViewPager, pagerDots);
    }
    // If only pager_dots is absent, the two earlier lookups succeed and the message ends in
    // "id/pager_dots".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
