/*
 * Routes clicks to the static handlers of EnterPrivateGpPracticeManually by id.
 */
package com.syrolio.activities.profile;

import android.view.View;

public final class EnterPrivateGpPracticeClickListener implements View.OnClickListener {
  public final int id;

  public final EnterPrivateGpPracticeManually activity;

  public EnterPrivateGpPracticeClickListener(EnterPrivateGpPracticeManually enterPrivateGpPracticeManually, int id) {
    this.id = id;
    this.activity = enterPrivateGpPracticeManually;
  }

  @Override
  public final void onClick(View view) {
    // Here id 0 saves and every non-zero id cancels.
    if (id != 0) {
      EnterPrivateGpPracticeManually.onCancelClicked(activity, view);
    } else {
      EnterPrivateGpPracticeManually.onSaveClicked(activity, view);
    }
  }
}
