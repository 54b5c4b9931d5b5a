/*
 * Forwards home and menu-item toolbar style requests to the host activity, but only when that host
 * is a MainActivity.
 */
package com.syrolio.fragments.navigation

import android.app.Activity
import androidx.annotation.StringRes
import com.syrolio.activities.MainActivity
import javax.inject.Inject

class NavigationDrawerHelper @Inject constructor() {
    fun setHomeStyle(activity: Activity?) {
        // A null or non-MainActivity host makes both methods silent no-ops, so callers need not
        // check their host first.
        activity ?: return
        if(activity is MainActivity) {
            activity.setHomeStyle()
        }
    }

    fun setMenuItemStyle(activity: Activity?, @StringRes titleTextRes: Int) {
        activity ?: return
        if (activity is MainActivity) {
            activity.setMenuItemStyle(titleTextRes)
        }
    }
}
