/*
 * Binds the item_appointment_slot layout, a LinearLayout root with one ToggleButton. bind finds
 * that button by ID and throws a NullPointerException naming it when absent; otherwise it builds
 * the binding around the cast root.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;

public final class ItemAppointmentSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view bind resolves; being final, it stays fixed for the binding's life.
   */
  @NonNull
  public final ToggleButton slotToggleButton;

  private ItemAppointmentSlotBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton slotToggleButton) {
    this.rootView = rootView;
    this.slotToggleButton = slotToggleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppointmentSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppointmentSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; with attachToParent true the root is added
    // to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.item_appointment_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppointmentSlotBinding bind(@NonNull View rootView) {
    ToggleButton slotToggleButton = ViewBindings.findChildViewById(rootView, R.id.slot_toggle_button);
    if (slotToggleButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.slot_toggle_button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting assumes the root is a LinearLayout; another root type throws ClassCastException.
    return new ItemAppointmentSlotBinding((LinearLayout) rootView, slotToggleButton);
  }
}
