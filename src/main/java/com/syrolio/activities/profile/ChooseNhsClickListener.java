/*
 * Forwards a click to ChooseNhsActivity, calling the primary handler when the id is 0 and the
 * secondary handler for every other id.
 */
package com.syrolio.activities.profile;

import android.view.View;

public final class ChooseNhsClickListener implements View.OnClickListener {
  public final int id;

  public final ChooseNhsActivity activity;

  public ChooseNhsClickListener(ChooseNhsActivity chooseNhsActivity, int id) {
    this.id = id;
    this.activity = chooseNhsActivity;
  }

  @Override
  public final void onClick(View view) {
    if (id == 0) {
      ChooseNhsActivity.onPrimaryClick(activity, view);
    } else {
      ChooseNhsActivity.onSecondaryClick(activity, view);
    }
  }
}
