/*
 * Binds the fulfilment-type chooser layout, a LinearLayout root holding three
 * SelectableGreenButton_ views and a TitleTextView, to final fields. inflate creates the tree and
 * passes its root to bind. bind finds the four children by ID in field order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * missing ID.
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
import com.syrolio.views.SelectableGreenButton_;

public final class FragmentFulfilmentChooseTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each button field is declared as SelectableGreenButton_, so the lookup in bind casts to that
   * exact class.
   */
  @NonNull
  public final SelectableGreenButton_ deliverToAnAddressGreenButton;

  @NonNull
  public final SelectableGreenButton_ ePrescirptionGreenButton;

  @NonNull
  public final SelectableGreenButton_ internationalCollectionGreenButton;

  @NonNull
  public final TitleTextView linkForMoreInformation;

  private FragmentFulfilmentChooseTypeBinding(@NonNull LinearLayout rootView,
      @NonNull SelectableGreenButton_ deliverToAnAddressGreenButton,
      @NonNull SelectableGreenButton_ ePrescirptionGreenButton,
      @NonNull SelectableGreenButton_ internationalCollectionGreenButton,
      @NonNull TitleTextView linkForMoreInformation) {
    this.rootView = rootView;
    this.deliverToAnAddressGreenButton = deliverToAnAddressGreenButton;
    this.ePrescirptionGreenButton = ePrescirptionGreenButton;
    this.internationalCollectionGreenButton = internationalCollectionGreenButton;
    this.linkForMoreInformation = linkForMoreInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFulfilmentChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFulfilmentChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this call returns it; if attachToParent is set, the root
    // is added to parent afterwards, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_fulfilment_choose_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFulfilmentChooseTypeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported below.
    int id;
    // For example, if deliver_to_an_address_green_button is found but ePrescirption_green_button
    // is not, id holds the latter when the block is left and the two later lookups never run.
    missingId: {
      id = R.id.deliver_to_an_address_green_button;
      SelectableGreenButton_ deliverToAnAddressGreenButton = ViewBindings.findChildViewById(rootView, id);
      if (deliverToAnAddressGreenButton == null) {
        break missingId;
      }

      id = R.id.ePrescirption_green_button;
      SelectableGreenButton_ ePrescirptionGreenButton = ViewBindings.findChildViewById(rootView, id);
      if (ePrescirptionGreenButton == null) {
        break missingId;
      }

      id = R.id.international_collection_green_button;
      SelectableGreenButton_ internationalCollectionGreenButton = ViewBindings.findChildViewById(rootView, id);
      if (internationalCollectionGreenButton == null) {
        break missingId;
      }

      id = R.id.link_for_more_information;
      // The link field is a TitleTextView; a different view class under this ID fails the cast
      // rather than returning null.
      TitleTextView linkForMoreInformation = ViewBindings.findChildViewById(rootView, id);
      if (linkForMoreInformation == null) {
        break missingId;
      }

      // Casting the root to LinearLayout comes after all lookups succeed, so a missing child is
      // reported before a wrong root type.
      return new FragmentFulfilmentChooseTypeBinding((LinearLayout) rootView,
          deliverToAnAddressGreenButton, ePrescirptionGreenButton, internationalCollectionGreenButton,
          linkForMoreInformation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
