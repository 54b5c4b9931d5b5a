/*
 * Sends a click to instance methods of EditEmailActivity: id 0 cancels and every other id saves.
 */
package com.syrolio.activities.profile;

import android.view.View;

public final class EditEmailClickListener implements View.OnClickListener {
  public final int id;

  public final EditEmailActivity activity;

  public EditEmailClickListener(EditEmailActivity editEmailActivity, int id) {
    this.id = id;
    this.activity = editEmailActivity;
  }

  @Override
  public final void onClick(View view) {
    if (id == 0) {
      activity.onCancelClicked(view);
    } else {
      activity.onSaveClicked(view);
    }
  }
}
