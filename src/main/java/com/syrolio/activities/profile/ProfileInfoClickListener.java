/*
 * Maps clicks on the profile screen to ProfileInfoActivity's static handlers by id, eleven
 * handlers in all, and reads the id and activity fields directly inside the switch.
 */
package com.syrolio.activities.profile;

import android.view.View;

public final class ProfileInfoClickListener implements View.OnClickListener {
  public final int id;

  public final ProfileInfoActivity activity;

  public ProfileInfoClickListener(ProfileInfoActivity profileInfoActivity, int id) {
    this.id = id;
    this.activity = profileInfoActivity;
  }

  @Override
  public final void onClick(View view) {
    // Ids 0 to 9 name explicit handlers, covering cookies, other-phone settings and adding, PIN
    // change and toggle, email, notifications, addresses and phone.
    switch (this.id) {
      case 0:
        ProfileInfoActivity.onCookiesEditClicked(this.activity, view);
        return;
      case 1:
        ProfileInfoActivity.onOtherPhoneSettingsClicked(this.activity, view);
        return;
      case 2:
        ProfileInfoActivity.onAddOtherPhoneClicked(this.activity, view);
        return;
      case 3:
        ProfileInfoActivity.onChangePinClicked(this.activity, view);
        return;
      case 4:
        ProfileInfoActivity.onPinToggleClicked(this.activity, view);
        return;
      case 5:
        ProfileInfoActivity.onEmailEditClicked(this.activity, view);
        return;
      case 6:
        ProfileInfoActivity.onNotificationsOffClicked(this.activity, view);
        return;
      case 7:
        ProfileInfoActivity.onAddAddressClicked(this.activity, view);
        return;
      case 8:
        ProfileInfoActivity.onEditAddressClicked(this.activity, view);
        return;
      case 9:
        ProfileInfoActivity.onPhoneEditClicked(this.activity, view);
        return;
      // Any id outside 0 to 9 edits the other phone, so a new handler needs its own case placed
      // before this default.
      default:
        ProfileInfoActivity.onOtherPhoneEditClicked(this.activity, view);
        return;
    }
  }
}
