/*
 * Forwards clicks to the static handlers of ProfileGPDetailsEditNhsActivity, selected by id.
 */
package com.syrolio.activities.profile;

import android.view.View;

public final class ProfileGpDetailsEditNhsClickListener implements View.OnClickListener {
  public final int id;

  public final ProfileGPDetailsEditNhsActivity activity;

  public ProfileGpDetailsEditNhsClickListener(ProfileGPDetailsEditNhsActivity profileGPDetailsEditNhsActivity, int id) {
    this.id = id;
    this.activity = profileGPDetailsEditNhsActivity;
  }

  @Override
  public final void onClick(View view) {
    if (id == 0) {
      ProfileGPDetailsEditNhsActivity.onSaveClicked(activity, view);
    } else if (id != 1) {
      ProfileGPDetailsEditNhsActivity.onNhsClicked(activity, view);
    } else {
      ProfileGPDetailsEditNhsActivity.onCancelClicked(activity, view);
    }
  }
}
