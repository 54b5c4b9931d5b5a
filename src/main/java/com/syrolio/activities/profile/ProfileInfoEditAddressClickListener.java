/*
 * Sends clicks to the static handlers of ProfileInfoEditAddressActivity, selected by id.
 */
package com.syrolio.activities.profile;

import android.view.View;

public final class ProfileInfoEditAddressClickListener implements View.OnClickListener {
  public final int id;

  public final ProfileInfoEditAddressActivity activity;

  public ProfileInfoEditAddressClickListener(ProfileInfoEditAddressActivity profileInfoEditAddressActivity, int id) {
    this.id = id;
    this.activity = profileInfoEditAddressActivity;
  }

  @Override
  public final void onClick(View view) {
    if (id == 0) {
      ProfileInfoEditAddressActivity.onSaveClicked(activity, view);
    } else if (id != 1) {
      ProfileInfoEditAddressActivity.onDeleteClicked(activity, view);
    } else {
      ProfileInfoEditAddressActivity.onCancelClicked(activity, view);
    }
  }
}
