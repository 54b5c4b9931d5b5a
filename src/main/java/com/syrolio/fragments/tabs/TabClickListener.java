/*
 * Shares one click listener class across three screens, holding the target as Object and casting
 * it per code in onClick.
 */
package com.syrolio.fragments.tabs;

import android.view.View;

import com.syrolio.sharedpreferences.login.LoginSharedPreferencesContract;

// The target's type depends on the selected type.
public final class TabClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public TabClickListener(Object argument, int type) {
        this.type = type;
        this.target = argument;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        Object target = this.target;
        // 0 needs a LoginSharedPreferencesContract for the remind-later handler, 1 an
        // AppointmentsFragment, and any other value an UploadsFragment; passing the wrong target
        // for the code throws ClassCastException on the first click, not at construction.
        switch (type) {
            case 0:
                HomePageFragment$observeVerificationDialogData$1.onRemindLaterClick((LoginSharedPreferencesContract) target, v);
                return;
            case 1:
                AppointmentsFragment.handleEmptyStateClick((AppointmentsFragment) target, v);
                return;
            default:
                UploadsFragment.handleUploadClick((UploadsFragment) target, v);
                return;
        }
    }
}
