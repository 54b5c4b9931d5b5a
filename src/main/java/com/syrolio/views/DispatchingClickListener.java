/*
 * Routes each click to a static handler on one of eighteen view, fragment or picker classes,
 * chosen by the integer handlerId fixed at construction. The target is stored untyped and only
 * cast when the click arrives. A target whose type does not match its id therefore fails with a
 * ClassCastException at click time rather than when the listener is built. Each handler receives
 * both the target and the clicked view.
 */
package com.syrolio.views;

import android.view.View;
import android.widget.ToggleButton;

import com.syrolio.views.appointment.AppointmentDetailsPastView;
import com.syrolio.views.book.AppointmentSlotsSectionView;
import com.syrolio.views.familymember.FamilyMemberView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.seldalio.iterate.view.PromptView;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.confirm.AVCConfirmationFragment;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.intro.AVCIntroFragment;
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.nofacedetected.AVCNoFaceDetectedFragment;
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessIntroFragment;
import com.ixsafen.android.sdk.capture.ui.camera.liveness.intro.error.LoadingErrorState;
import com.ixsafen.android.sdk.capture.ui.camera.view.CameraSourcePreview;
import com.ixsafen.android.sdk.capture.ui.camera.view.PlaybackControlsVideoPlayerView;
import com.ixsafen.android.sdk.capture.ui.finalscreen.FinalScreenFragment;
import com.ixsafen.android.sdk.capture.ui.nfc.NfcScanFailFragment;
import com.ixsafen.android.sdk.capture.ui.nfc.permission.NfcPermissionFragment;
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.verifyAddress.PoaVerifyAddressFragment;
import com.ixsafen.android.sdk.capture.ui.welcome.WelcomeFragment;

/*
 * Click listener that forwards the click to the handler selected by its id.
 */
public final class DispatchingClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick: 0 to 16 map to specific handlers, and any other value,
   * including negatives, falls through to the WelcomeFragment branch.
   */
  public final int handlerId;

  /**
   * Passed as the first argument to the chosen handler; its runtime type must match the class cast
   * in the branch that handlerId selects, for example a ToggleButton when handlerId is 0.
   */
  public final Object target;

  public DispatchingClickListener(Object target, int handlerId) {
    this.handlerId = handlerId;
    this.target = target;
  }

  @Override
  public final void onClick(View v) {
    // Each case casts target to the type its handler expects and passes the clicked view along;
    // the break statements keep exactly one handler running per click.
    switch (handlerId) {
      case 0:
        ToggleCardView.onCardClick((ToggleButton) target, v);
        break;
      case 1:
        AppointmentDetailsPastView.dispatchClick((AppointmentDetailsPastView) target, v);
        break;
      case 2:
        AppointmentSlotsSectionView.dispatchClick((AppointmentSlotsSectionView) target, v);
        break;
      case 3:
        FamilyMemberView.dispatchGpDetailsClick((FamilyMemberView) target, v);
        break;
      case 4:
        MaterialDatePicker.b((MaterialDatePicker) target, v);
        break;
      case 5:
        PromptView.b((PromptView) target, v);
        break;
      case 6:
        AVCConfirmationFragment.b((AVCConfirmationFragment) target, v);
        break;
      case 7:
        AVCIntroFragment.f((AVCIntroFragment) target, v);
        break;
      case 8:
        AVCNoFaceDetectedFragment.b((AVCNoFaceDetectedFragment) target, v);
        break;
      case 9:
        LivenessIntroFragment.b((LivenessIntroFragment) target, v);
        break;
      case 10:
        LoadingErrorState.b((LoadingErrorState) target, v);
        break;
      case 11:
        CameraSourcePreview.c((CameraSourcePreview) target, v);
        break;
      case 12:
        PlaybackControlsVideoPlayerView.d((PlaybackControlsVideoPlayerView) target, v);
        break;
      case 13:
        FinalScreenFragment.c((FinalScreenFragment) target, v);
        break;
      case 14:
        NfcScanFailFragment.b((NfcScanFailFragment) target, v);
        break;
      case 15:
        NfcPermissionFragment.b((NfcPermissionFragment) target, v);
        break;
      case 16:
        PoaVerifyAddressFragment.b((PoaVerifyAddressFragment) target, v);
        break;
      // Catches every id not listed above, so an id of 17 or -1 treats target as a
      // WelcomeFragment.
      default:
        WelcomeFragment.d((WelcomeFragment) target, v);
        break;
    }
  }
}
