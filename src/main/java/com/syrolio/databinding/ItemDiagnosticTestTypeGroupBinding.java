/*
 * Binds a card that groups diagnostic tests by type. bind finds two LinearLayout containers and a
 * title view beneath the CardView root and keeps them as final public fields. Both inflate
 * overloads build the view and then call bind, so any of the three ids missing from the layout
 * throws when the binding is created. Callers reach the card itself through getRoot and its parts
 * through the fields.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.TitleTextView;

public final class ItemDiagnosticTestTypeGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout diagnosticTestContainer;

  @NonNull
  public final LinearLayout radiologyDisclaimer;

  @NonNull
  public final TitleTextView tvTestTypeTitle;

  private ItemDiagnosticTestTypeGroupBinding(@NonNull CardView rootView,
      @NonNull LinearLayout diagnosticTestContainer, @NonNull LinearLayout radiologyDisclaimer,
      @NonNull TitleTextView tvTestTypeTitle) {
    this.rootView = rootView;
    this.diagnosticTestContainer = diagnosticTestContainer;
    this.radiologyDisclaimer = radiologyDisclaimer;
    this.tvTestTypeTitle = tvTestTypeTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiagnosticTestTypeGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: no container layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiagnosticTestTypeGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attaching happens only through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_diagnostic_test_type_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiagnosticTestTypeGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run as container, disclaimer, then title; if several are absent the message names
    // the earliest, for example diagnostic_test_container when all three are gone.
    missingId: {
      id = R.id.diagnostic_test_container;
      LinearLayout diagnosticTestContainer = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticTestContainer == null) {
        break missingId;
      }

      id = R.id.radiology_disclaimer;
      LinearLayout radiologyDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (radiologyDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_test_type_title;
      TitleTextView tvTestTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTestTypeTitle == null) {
        break missingId;
      }

      // A root that is not a CardView fails this cast with ClassCastException, even though each
      // child was found.
      return new ItemDiagnosticTestTypeGroupBinding((CardView) rootView,
          diagnosticTestContainer, radiologyDisclaimer, tvTestTypeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from id as it stood at the break, which is the id of the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
