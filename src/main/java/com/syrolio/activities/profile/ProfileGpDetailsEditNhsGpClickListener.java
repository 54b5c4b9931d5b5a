package com.syrolio.activities.profile;

import android.view.View;

/**
 * id 0 saves, 1 cancels and 2 searches. Any other id opens GP selection: the catch-all branch
 * comes before the id 2 branch, which is the final else.
 */
public final class ProfileGpDetailsEditNhsGpClickListener implements View.OnClickListener {
  public final int id;

  public final ProfileGpDetailsEditNhsGpActivity activity;

  public ProfileGpDetailsEditNhsGpClickListener(ProfileGpDetailsEditNhsGpActivity profileGpDetailsEditNhsGpActivity, int id) {
    this.id = id;
    this.activity = profileGpDetailsEditNhsGpActivity;
  }

  @Override
  public final void onClick(View view) {
    ProfileGpDetailsEditNhsGpActivity profileGpDetailsEditNhsGpActivity = this.activity;
    if (id == 0) {
      ProfileGpDetailsEditNhsGpActivity.onSaveClicked(profileGpDetailsEditNhsGpActivity, view);
    } else if (id == 1) {
      ProfileGpDetailsEditNhsGpActivity.onCancelClicked(profileGpDetailsEditNhsGpActivity, view);
    } else if (id != 2) {
      ProfileGpDetailsEditNhsGpActivity.onSelectGpClicked(profileGpDetailsEditNhsGpActivity, view);
    } else {
      ProfileGpDetailsEditNhsGpActivity.onSearchClicked(profileGpDetailsEditNhsGpActivity, view);
    }
  }
}
