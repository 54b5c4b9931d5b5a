/*
 * Dispatches clicks to instance methods of ProfileGPDetailsEditContactActivity, chosen by id.
 */
package com.syrolio.activities.profile;

import android.view.View;

public final class ProfileGpDetailsEditContactClickListener implements View.OnClickListener {
  public final int id;

  public final ProfileGPDetailsEditContactActivity activity;

  public ProfileGpDetailsEditContactClickListener(ProfileGPDetailsEditContactActivity profileGPDetailsEditContactActivity, int id) {
    this.id = id;
    this.activity = profileGPDetailsEditContactActivity;
  }

  @Override
  public final void onClick(View view) {
    switch (id) {
      case 0:
        // Id 0 is wired to the scroll view, which receives clicks as well as the buttons do.
        activity.onScrollViewClicked(view);
        return;
      case 1:
        activity.onCancelButtonClicked(view);
        return;
      case 2:
        activity.onSaveButtonClicked(view);
        return;
      // Ids 3 and above, and negatives, reach the delete-contact handler.
      default:
        activity.onDeleteContactButtonClicked(view);
        return;
    }
  }
}
