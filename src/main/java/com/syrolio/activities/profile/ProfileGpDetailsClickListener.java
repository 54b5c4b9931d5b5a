/*
 * Routes clicks on the GP details screen to ProfileGPDetailsActivity's static handlers by id: 0
 * edits the contact, 1 edits the NHS entry and 2 changes the practice.
 */
package com.syrolio.activities.profile;

import android.view.View;

public final class ProfileGpDetailsClickListener implements View.OnClickListener {
  public final int id;

  public final ProfileGPDetailsActivity activity;

  public ProfileGpDetailsClickListener(ProfileGPDetailsActivity profileGPDetailsActivity, int id) {
    this.id = id;
    this.activity = profileGPDetailsActivity;
  }

  @Override
  public final void onClick(View view) {
    switch (id) {
      case 0:
        ProfileGPDetailsActivity.onEditContactClicked(activity, view);
        return;
      case 1:
        ProfileGPDetailsActivity.onEditNhsClicked(activity, view);
        return;
      case 2:
        ProfileGPDetailsActivity.onChangePracticeClicked(activity, view);
        return;
      // Any id outside 0 to 2, including negatives, runs the delete handler, so an unexpected id
      // deletes rather than doing nothing.
      default:
        ProfileGPDetailsActivity.onDeleteClicked(activity, view);
        return;
    }
  }
}
