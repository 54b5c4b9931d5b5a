/*
 * Maps each click to a ManageMyAccountActivity static handler chosen by id: 0 adds a guardian, 1
 * opens verification, 2 and 3 edit the first guardian or show its delete dialog, 4 edits the
 * second guardian, and any other id shows the second guardian's delete dialog.
 */
package com.syrolio.activities.profile;

import android.view.View;

public final class ManageMyAccountClickListener implements View.OnClickListener {
  public final int id;

  public final ManageMyAccountActivity activity;

  public ManageMyAccountClickListener(ManageMyAccountActivity manageMyAccountActivity, int id) {
    this.id = id;
    this.activity = manageMyAccountActivity;
  }

  @Override
  public final void onClick(View view) {
    int id = this.id;
    ManageMyAccountActivity manageMyAccountActivity = this.activity;
    switch (id) {
      case 0:
        ManageMyAccountActivity.onAddGuardianClick(manageMyAccountActivity, view);
        return;
      case 1:
        ManageMyAccountActivity.openIxsafenVerification(manageMyAccountActivity, view);
        return;
      case 2:
        ManageMyAccountActivity.onEditFirstGuardianClick(manageMyAccountActivity, view);
        return;
      case 3:
        ManageMyAccountActivity.showFirstGuardianDeleteDialog(manageMyAccountActivity, view);
        return;
      case 4:
        ManageMyAccountActivity.onEditSecondGuardianClick(manageMyAccountActivity, view);
        return;
      // Ids 5 and above, and negatives, all fall here.
      default:
        ManageMyAccountActivity.showSecondGuardianDeleteDialog(manageMyAccountActivity, view);
        return;
    }
  }
}
