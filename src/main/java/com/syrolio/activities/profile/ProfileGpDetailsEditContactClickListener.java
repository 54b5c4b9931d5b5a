package com.syrolio.activities.profile;

import android.view.View;

/**
 * id 0 is the scroll view tap, 1 cancels and 2 saves. The default branch deletes the contact, so
 * every id above 2 deletes.
 */
public final class ProfileGpDetailsEditContactClickListener implements View.OnClickListener {
  public final int id;

  public final ProfileGPDetailsEditContactActivity activity;

  public ProfileGpDetailsEditContactClickListener(ProfileGPDetailsEditContactActivity profileGPDetailsEditContactActivity, int id) {
    this.id = id;
    this.activity = profileGPDetailsEditContactActivity;
  }

  @Override
  public final void onClick(View view) {
    ProfileGPDetailsEditContactActivity profileGPDetailsEditContactActivity = this.activity;
    switch (id) {
      case 0:
        profileGPDetailsEditContactActivity.onScrollViewClicked(view);
        return;
      case 1:
        profileGPDetailsEditContactActivity.onCancelButtonClicked(view);
        return;
      case 2:
        profileGPDetailsEditContactActivity.onSaveButtonClicked(view);
        return;
      default:
        profileGPDetailsEditContactActivity.onDeleteContactButtonClicked(view);
        return;
    }
  }
}
