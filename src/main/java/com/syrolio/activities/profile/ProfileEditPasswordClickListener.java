/*
 * Dispatches clicks to ProfileEditPasswordActivity's static handlers by id.
 */
package com.syrolio.activities.profile;

import android.view.View;

public final class ProfileEditPasswordClickListener implements View.OnClickListener {
  public final int id;

  public final ProfileEditPasswordActivity activity;

  public ProfileEditPasswordClickListener(ProfileEditPasswordActivity profileEditPasswordActivity, int id) {
    this.id = id;
    this.activity = profileEditPasswordActivity;
  }

  @Override
  public final void onClick(View view) {
    // Id 0 saves and any other id cancels, and the held activity is passed as the first argument
    // in both cases.
    if (id == 0) {
      ProfileEditPasswordActivity.onSaveClicked(activity, view);
    } else {
      ProfileEditPasswordActivity.onCancelClicked(activity, view);
    }
  }
}
