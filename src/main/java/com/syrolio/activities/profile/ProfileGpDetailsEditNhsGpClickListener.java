/*
 * Routes clicks to ProfileGpDetailsEditNhsGpActivity by id through a chain of comparisons.
 */
package com.syrolio.activities.profile;

import android.view.View;

public final class ProfileGpDetailsEditNhsGpClickListener implements View.OnClickListener {
  public final int id;

  public final ProfileGpDetailsEditNhsGpActivity activity;

  public ProfileGpDetailsEditNhsGpClickListener(ProfileGpDetailsEditNhsGpActivity profileGpDetailsEditNhsGpActivity, int id) {
    this.id = id;
    this.activity = profileGpDetailsEditNhsGpActivity;
  }

  @Override
  public final void onClick(View view) {
    if (id == 0) {
      ProfileGpDetailsEditNhsGpActivity.onSaveClicked(activity, view);
    } else if (id == 1) {
      ProfileGpDetailsEditNhsGpActivity.onCancelClicked(activity, view);
    } else if (id != 2) {
      ProfileGpDetailsEditNhsGpActivity.onSelectGpClicked(activity, view);
    } else {
      ProfileGpDetailsEditNhsGpActivity.onSearchClicked(activity, view);
    }
  }
}
