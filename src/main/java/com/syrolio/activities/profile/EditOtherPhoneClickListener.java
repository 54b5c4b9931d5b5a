/*
 * Dispatches clicks to EditOtherPhoneActivity's static handlers, passing the held activity as the
 * first argument.
 */
package com.syrolio.activities.profile;

import android.view.View;

public final class EditOtherPhoneClickListener implements View.OnClickListener {
  public final int id;

  public final EditOtherPhoneActivity activity;

  public EditOtherPhoneClickListener(EditOtherPhoneActivity editOtherPhoneActivity, int id) {
    this.id = id;
    this.activity = editOtherPhoneActivity;
  }

  @Override
  public final void onClick(View view) {
    int id = this.id;
    EditOtherPhoneActivity editOtherPhoneActivity = this.activity;
    // Only id 0 means cancel; any other id, not just 1, triggers the save handler.
    if (id == 0) {
      EditOtherPhoneActivity.onCancelClicked(editOtherPhoneActivity, view);
    } else {
      EditOtherPhoneActivity.onSaveClicked(editOtherPhoneActivity, view);
    }
  }
}
