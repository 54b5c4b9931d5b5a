/*
 * Adapts EditEmailActivity to two callback interfaces. As a Consumer it forwards each emitted
 * value to the activity method selected by the id, casting the value to that method's type. As a
 * password-dialog listener it passes the confirmed password straight through, whatever the id.
 */
package com.syrolio.activities.profile;

import com.syrolio.dialogs.DcaEnterPasswordDialog;
import com.syrolio.functional.Consumer;
import com.syrolio.webservice.entities.DcaUser;

import java.util.List;

public final class EditEmailCallbacks implements Consumer, DcaEnterPasswordDialog.DcaEnterPasswordDialogListener {
  public final int id;

  public final EditEmailActivity activity;

  public EditEmailCallbacks(EditEmailActivity editEmailActivity, int id) {
    this.id = id;
    this.activity = editEmailActivity;
  }

  @Override
  public final void accept(Object value) {
    int id = this.id;
    EditEmailActivity editEmailActivity = this.activity;
    // The id, not the value, decides the expected type, so a value of the wrong type throws
    // ClassCastException at the cast.
    switch (id) {
      case 0:
        editEmailActivity.forwardUserLoaded((DcaUser) value);
        return;
      case 1:
        editEmailActivity.forwardSaveButtonState((Boolean) value);
        return;
      case 2:
        editEmailActivity.forwardValidationErrors((List) value);
        return;
      case 3:
        editEmailActivity.forwardLoadingState((Boolean) value);
        return;
      // Ids 4 and above, and negatives, land here, so the value must be a Boolean.
      default:
        editEmailActivity.forwardServerErrorState((Boolean) value);
        return;
    }
  }

  @Override
  public final void onPasswordConfirmed(String password) {
    this.activity.onPasswordConfirmed(password);
  }
}
