/*
 * Receives values from the activity's observed sources and routes each one to the
 * EditOtherPhoneActivity static handler chosen by the id. The untyped value is cast to the type
 * that handler takes, so each instance must only receive values of its branch's type.
 */
package com.syrolio.activities.profile;

import com.syrolio.functional.Consumer;
import com.syrolio.models.PhoneInformationUiBinding;

import java.util.List;

import kotlin.Unit;

public final class EditOtherPhoneConsumer implements Consumer {
  public final int id;

  public final EditOtherPhoneActivity activity;

  public EditOtherPhoneConsumer(EditOtherPhoneActivity editOtherPhoneActivity, int id) {
    this.id = id;
    this.activity = editOtherPhoneActivity;
  }

  @Override
  public final void accept(Object value) {
    int id = this.id;
    EditOtherPhoneActivity editOtherPhoneActivity = this.activity;
    switch (id) {
      case 0:
        EditOtherPhoneActivity.onPhoneInformationLoaded(editOtherPhoneActivity, (PhoneInformationUiBinding) value);
        return;
      // The payload for this branch is a Kotlin Unit, which carries no data, so the call itself is
      // the signal.
      case 1:
        EditOtherPhoneActivity.onPhoneUpdated(editOtherPhoneActivity, (Unit) value);
        return;
      case 2:
        EditOtherPhoneActivity.onSaveEnabledChanged(editOtherPhoneActivity, (Boolean) value);
        return;
      case 3:
        EditOtherPhoneActivity.onLoadingChanged(editOtherPhoneActivity, (Boolean) value);
        return;
      case 4:
        EditOtherPhoneActivity.onServerErrorFlagChanged(editOtherPhoneActivity, (Boolean) value);
        return;
      // Ids 5 and above, and negatives, reach this branch, so the value must be a List; any other
      // type throws ClassCastException.
      default:
        EditOtherPhoneActivity.onValidationErrors(editOtherPhoneActivity, (List) value);
        return;
    }
  }
}
