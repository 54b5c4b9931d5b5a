/*
 * Wraps an inflated view_appointment_doctor tree: a ComposeView host, three gender toggle buttons,
 * an info icon and a TitleTextButton. inflate always inflates without attaching, then adds the
 * root to the parent by hand if asked, and hands the root to bind. bind looks up the six child
 * views in a fixed order and builds the holder only when all six exist; otherwise it throws a
 * NullPointerException that names the first id that is absent. All fields are final and set once,
 * so a binding never switches to another tree.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.TitleTextButton;

/**
 * Holds the views of view_appointment_doctor; its root is a LinearLayout.
 */
public final class ViewAppointmentDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A host for Compose UI that is placed inside this LinearLayout hierarchy.
   */
  @NonNull
  public final ComposeView composeClinicianTypeContainer;

  /**
   * The any, female and male options are three separate ToggleButtons, and nothing here keeps only
   * one of them checked.
   */
  @NonNull
  public final ToggleButton genderAny;

  @NonNull
  public final ToggleButton genderFemale;

  @NonNull
  public final ToggleButton genderMale;

  @NonNull
  public final ImageView infoClinicianType;

  /**
   * Typed as the custom TitleTextButton, so the layout must declare that exact class under this
   * id.
   */
  @NonNull
  public final TitleTextButton selectDoctor;

  /**
   * Private, so a binding can only come from bind, which has already checked every view for null.
   */
  private ViewAppointmentDoctorBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeClinicianTypeContainer, @NonNull ToggleButton genderAny,
      @NonNull ToggleButton genderFemale, @NonNull ToggleButton genderMale,
      @NonNull ImageView infoClinicianType, @NonNull TitleTextButton selectDoctor) {
    this.rootView = rootView;
    this.composeClinicianTypeContainer = composeClinicianTypeContainer;
    this.genderAny = genderAny;
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
    this.infoClinicianType = infoClinicianType;
    this.selectDoctor = selectDoctor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppointmentDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML have no parent to build them,
    // until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppointmentDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by hand, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.view_appointment_doctor, parent, false);
    // Attaching after inflation, instead of inside the inflate call, lets bind always receive the
    // layout's own root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppointmentDoctorBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves its id in id; its name goes into the exception.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below.
    missingId: {
      // The order of the lookups matters: if both gender_any and select_doctor are missing, the
      // message names gender_any, because it is checked first.
      id = R.id.compose_clinician_type_container;
      ComposeView composeClinicianTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeClinicianTypeContainer == null) {
        break missingId;
      }

      id = R.id.gender_any;
      ToggleButton genderAny = ViewBindings.findChildViewById(rootView, id);
      if (genderAny == null) {
        break missingId;
      }

      id = R.id.gender_female;
      ToggleButton genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.gender_male;
      ToggleButton genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      id = R.id.info_clinician_type;
      ImageView infoClinicianType = ViewBindings.findChildViewById(rootView, id);
      if (infoClinicianType == null) {
        break missingId;
      }

      id = R.id.select_doctor;
      TitleTextButton selectDoctor = ViewBindings.findChildViewById(rootView, id);
      if (selectDoctor == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout.
      return new ViewAppointmentDoctorBinding((LinearLayout) rootView,
          composeClinicianTypeContainer, genderAny, genderFemale, genderMale, infoClinicianType,
          selectDoctor);
    }
    // getResourceName yields a full name such as one ending in id/select_doctor, which is more
    // readable than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
