/*
 * Handles the two buttons of the automatic-logout confirmation dialog. The chosen static handler
 * receives the profile activity, the dialog instance and the clicked view, so it has both the
 * screen and the dialog to act on.
 */
package com.syrolio.activities.profile;

import android.view.View;

import com.syrolio.dialogs.DcaAutomaticLogoutConfirmationDialog;

public final class ProfileInfoDialogClickListener implements View.OnClickListener {
  public final int id;

  public final ProfileInfoActivity activity;

  /**
   * Captured at construction, so the handler receives the same dialog instance this listener was
   * built with.
   */
  public final DcaAutomaticLogoutConfirmationDialog dialog;

  public ProfileInfoDialogClickListener(ProfileInfoActivity profileInfoActivity, DcaAutomaticLogoutConfirmationDialog dcaAutomaticLogoutConfirmationDialog, int id) {
    this.id = id;
    this.activity = profileInfoActivity;
    this.dialog = dcaAutomaticLogoutConfirmationDialog;
  }

  @Override
  public final void onClick(View view) {
    int id = this.id;
    DcaAutomaticLogoutConfirmationDialog dcaAutomaticLogoutConfirmationDialog = this.dialog;
    ProfileInfoActivity profileInfoActivity = this.activity;
    // Id 0 confirms; every other id declines.
    if (id == 0) {
      ProfileInfoActivity.onAutoLogoutConfirmClicked(profileInfoActivity, dcaAutomaticLogoutConfirmationDialog, view);
    } else {
      ProfileInfoActivity.onAutoLogoutDeclineClicked(profileInfoActivity, dcaAutomaticLogoutConfirmationDialog, view);
    }
  }
}
