/*
 * Routes a CompoundButton checked-state change to one of several static handlers, choosing the
 * handler by the integer id fixed at construction. One class serves many screens: the creator
 * passes the object the handler acts on plus the id, and onCheckedChanged casts that object to the
 * type the chosen branch expects before calling the handler with the button and the new state. The
 * id and target must be paired correctly, because a mismatched pair fails with a
 * ClassCastException at the first toggle rather than at construction.
 */
package com.syrolio.activities.profile;

import android.widget.CompoundButton;

import com.syrolio.features.booking.appointmentdetails.ui.fragments.AppointmentDetailsFragment;
import com.syrolio.features.featuretoggle.ui.FeatureToggleAdapter;
import com.syrolio.features.featuretoggle.ui.FeatureToggleViewModel;
import com.syrolio.features.quickconsult.pathways.ui.questions.upload_file.QuickConsultFileUploadQuestionFragment;
import com.syrolio.fragments.complete_profile.GpDetailsFragment;
import com.syrolio.util.bindingadapters.CheckedChangedListener;
import com.syrolio.util.bindingadapters.ToggleButtonBindingAdapterKt;
import com.syrolio.views.ToggleCardView;
import com.syrolio.views.book.DcaBookStepOneView;
import com.syrolio.views.book.DcaBookStepTwoView;
import com.syrolio.views.familymember.FamilyMemberView;
import com.google.android.material.chip.Chip;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
  /**
   * Selects the handler branch: 0 through 9 map to the explicit cases, and any other value,
   * including negatives, falls to the default branch.
   */
  public final int id;

  /**
   * Held as Object so one dispatcher type can carry activities, fragments, views or a binding; its
   * runtime type must match the cast used by the id's branch.
   */
  public final Object target;

  public CheckedChangeDispatcher(Object target, int id) {
    this.id = id;
    this.target = target;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    // Copies the final fields into locals before switching, which behaves the same as reading the
    // fields directly.
    int id = this.id;
    Object target = this.target;
    switch (id) {
      case 0:
        ProfileGPDetailsEditPrivateGPActivity.onPrivateGpToggled((ProfileGPDetailsEditPrivateGPActivity) target, compoundButton, isChecked);
        return;
      case 1:
        AppointmentDetailsFragment.onGuardianToggleChanged((AppointmentDetailsFragment) target, compoundButton, isChecked);
        return;
      case 2:
        FeatureToggleAdapter.dispatchCheckChanged((FeatureToggleViewModel.FeatureUiBinding) target, compoundButton, isChecked);
        return;
      case 3:
        QuickConsultFileUploadQuestionFragment.onDisclaimerToggled((QuickConsultFileUploadQuestionFragment) target, compoundButton, isChecked);
        return;
      case 4:
        GpDetailsFragment.onGpDetailsToggled((GpDetailsFragment) target, compoundButton, isChecked);
        return;
      case 5:
        ToggleButtonBindingAdapterKt.notifyChecked((CheckedChangedListener) target, compoundButton, isChecked);
        return;
      case 6:
        ToggleCardView.notifyListeners((ToggleCardView) target, compoundButton, isChecked);
        return;
      case 7:
        DcaBookStepOneView.onStepOneToggled((DcaBookStepOneView) target, compoundButton, isChecked);
        return;
      case 8:
        DcaBookStepTwoView.onStepTwoToggled((DcaBookStepTwoView) target, compoundButton, isChecked);
        return;
      case 9:
        FamilyMemberView.dispatchCheckedChanged((FamilyMemberView) target, compoundButton, isChecked);
        return;
      // Reached for every id outside 0 to 9, so a mistyped id lands here and its target must then
      // be castable to Chip.
      default:
        Chip.a((Chip) target, compoundButton, isChecked);
        return;
    }
  }
}
