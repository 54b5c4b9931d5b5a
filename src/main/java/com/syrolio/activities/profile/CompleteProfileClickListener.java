/*
 * Forwards clicks to one of three CompleteProfileActivity static handlers, chosen by the id fixed
 * at construction.
 */
package com.syrolio.activities.profile;

import android.view.View;

public final class CompleteProfileClickListener implements View.OnClickListener {
  public final int id;

  public final CompleteProfileActivity activity;

  public CompleteProfileClickListener(CompleteProfileActivity completeProfileActivity, int id) {
    this.id = id;
    this.activity = completeProfileActivity;
  }

  @Override
  public final void onClick(View view) {
    if (id == 0) {
      CompleteProfileActivity.onFirstButtonClick(activity, view);
    } else if (id != 1) {
      CompleteProfileActivity.onThirdButtonClick(activity, view);
    } else {
      CompleteProfileActivity.onSecondButtonClick(activity, view);
    }
  }
}
