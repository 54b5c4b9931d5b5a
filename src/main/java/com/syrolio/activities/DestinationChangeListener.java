/*
 * Forwards NavController destination changes to one of four activities, chosen by the integer type
 * given at construction. The listener holds the activity and passes it, together with the
 * controller, the new destination and its arguments bundle, to that activity's static handler, so
 * one listener class serves every navigation host listed here.
 */
package com.syrolio.activities;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.syrolio.base.BaseActivity;
import com.syrolio.features.booking.BookAppointmentActivity;
import com.syrolio.features.quickconsult.shared.ui.QuickConsultActivity;

public final class DestinationChangeListener implements NavController.OnDestinationChangedListener {
    public final int type;
    public final BaseActivity activity;

    public DestinationChangeListener(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        // Types 0, 1 and 2 select the main, my-health and booking handlers, and every other value
        // reaches the quick-consult handler. The stored activity is cast to the chosen class, so a
        // mismatched activity and type throw ClassCastException on the first destination change
        // rather than at construction.
        switch (this.type) {
            case 0:
                MainActivity.onDestinationChanged((MainActivity) this.activity, navController, navDestination, bundle);
                return;
            case 1:
                MyHealthActivity.onDestinationChanged((MyHealthActivity) this.activity, navController, navDestination, bundle);
                return;
            case 2:
                BookAppointmentActivity.onNavDestinationChanged((BookAppointmentActivity) this.activity, navController, navDestination, bundle);
                return;
            default:
                QuickConsultActivity.onDestinationChanged((QuickConsultActivity) this.activity, navController, navDestination, bundle);
                return;
        }
    }
}
