/*
 * Serves ManageMyAccountActivity both as a Consumer and as the guardian-delete dialog's listener,
 * and the same id means different things in each role. As a Consumer, id 1 delivers a Unit result
 * and any other id delivers a DcaFamilyMember to start verification. As a dialog listener, id 0
 * removes the first guardian and any other id removes the second.
 */
package com.syrolio.activities.profile;

import com.syrolio.features.multipleGuardianship.ui.GuardianDeleteDialog;
import com.syrolio.functional.Consumer;
import com.syrolio.webservice.entities.DcaFamilyMember;

import kotlin.Unit;

public final class ManageMyAccountCallbacks implements GuardianDeleteDialog.GuardianDeleteDialogListener, Consumer {
  public final int id;

  public final ManageMyAccountActivity activity;

  public ManageMyAccountCallbacks(ManageMyAccountActivity manageMyAccountActivity, int id) {
    this.id = id;
    this.activity = manageMyAccountActivity;
  }

  @Override
  public final void accept(Object value) {
    int id = this.id;
    ManageMyAccountActivity manageMyAccountActivity = this.activity;
    switch (id) {
      case 1:
        ManageMyAccountActivity.onStartResult(manageMyAccountActivity, (Unit) value);
        return;
      // Id 0 also lands here because there is no case 0, so an instance built with id 0 expects a
      // DcaFamilyMember when it is used as a Consumer.
      default:
        ManageMyAccountActivity.startVerificationForMember(manageMyAccountActivity, (DcaFamilyMember) value);
        return;
    }
  }

  @Override
  public final void onYesButtonClick() {
    int id = this.id;
    ManageMyAccountActivity manageMyAccountActivity = this.activity;
    if (id == 0) {
      ManageMyAccountActivity.removeFirstGuardian(manageMyAccountActivity);
    } else {
      ManageMyAccountActivity.removeSecondGuardian(manageMyAccountActivity);
    }
  }
}
