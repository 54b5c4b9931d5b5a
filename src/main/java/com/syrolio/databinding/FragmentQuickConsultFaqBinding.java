/*
 * Binds fragment_quick_consult_faq, whose root is a NestedScrollView holding a LinearLayout list,
 * an EditingScreenHeaderView_ and a ReadyToGetStartedView. bind looks the three ids up in order
 * and builds the binding only when all of them are found; otherwise it throws an exception that
 * names the first missing id. The inflate overloads create the view tree, attach it to a parent if
 * asked, and then call bind.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.features.quickconsult.info.ui.ReadyToGetStartedView;
import com.syrolio.views.EditingScreenHeaderView_;

/**
 * Holds the views of fragment_quick_consult_faq; its root is a NestedScrollView.
 */
public final class FragmentQuickConsultFaqBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so that getRoot returns it without a cast on the caller's side.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout faqsListView;

  @NonNull
  public final EditingScreenHeaderView_ header;

  @NonNull
  public final ReadyToGetStartedView readyToGetStartedSection;

  private FragmentQuickConsultFaqBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout faqsListView, @NonNull EditingScreenHeaderView_ header,
      @NonNull ReadyToGetStartedView readyToGetStartedSection) {
    this.rootView = rootView;
    this.faqsListView = faqsListView;
    this.header = header;
    this.readyToGetStartedSection = readyToGetStartedSection;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickConsultFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent with attachToRoot false lets LayoutInflater build layout params for
   * parent's type, while the addView below does the attaching.
   */
  @NonNull
  public static FragmentQuickConsultFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_quick_consult_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks faqs_list_view, then header, then ready_to_get_started_section. If header is the first
   * lookup to return null, the exception names header even when the last id is also absent.
   */
  @NonNull
  public static FragmentQuickConsultFaqBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    missingId: {
      id = R.id.faqs_list_view;
      LinearLayout faqsListView = ViewBindings.findChildViewById(rootView, id);
      if (faqsListView == null) {
        break missingId;
      }

      id = R.id.header;
      EditingScreenHeaderView_ header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ready_to_get_started_section;
      ReadyToGetStartedView readyToGetStartedSection = ViewBindings.findChildViewById(rootView, id);
      if (readyToGetStartedSection == null) {
        break missingId;
      }

      return new FragmentQuickConsultFaqBinding((NestedScrollView) rootView, faqsListView, header,
          readyToGetStartedSection);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
