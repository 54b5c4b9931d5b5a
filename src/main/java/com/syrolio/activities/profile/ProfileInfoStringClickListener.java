/*
 * Implements the no-argument string-click callback for ProfileInfoActivity, using the id to choose
 * between two handlers.
 */
package com.syrolio.activities.profile;

import com.syrolio.listeners.OnStringClickListener;

public final class ProfileInfoStringClickListener implements OnStringClickListener {
  public final int id;

  public final ProfileInfoActivity activity;

  public ProfileInfoStringClickListener(ProfileInfoActivity profileInfoActivity, int id) {
    this.id = id;
    this.activity = profileInfoActivity;
  }

  @Override
  public final void onStringClicked() {
    int id = this.id;
    ProfileInfoActivity profileInfoActivity = this.activity;
    // Every non-zero id turns notifications on; only id 0 opens contact us.
    if (id != 0) {
      ProfileInfoActivity.onNotificationsOnClicked(profileInfoActivity);
    } else {
      ProfileInfoActivity.onContactUsClicked(profileInfoActivity);
    }
  }
}
