package com.syrolio.fragments.menu

import androidx.annotation.IdRes
import com.syrolio.R
import com.syrolio.activities.main.HowItWorksActivity

/**
 * The tabs of the main screen's bottom navigation. [itemId] is the menu item of the tab,
 * [action] the navigation destination it opens, and [label] the label of that destination in the
 * main navigation graph.
 */
enum class BottomNavigationTab(
    @IdRes val itemId: Int,
    @IdRes val action: Int,
    val label: String,
    /** The HowItWorksActivity page that the toolbar's info button opens on this tab (0: none). */
    val infoScreen: Int
) {
    HOME(R.id.nav_home, R.id.nav_home, "Home", 0),
    APPOINTMENTS(R.id.nav_appointments, R.id.nav_appointments, "Appointments", HowItWorksActivity.HOW_APPTS_WORK),
    PRESCRIPTIONS(R.id.nav_prescriptions, R.id.nav_prescriptions, "Prescriptions", HowItWorksActivity.HOW_PRESC_WORK),
    UPLOADS(R.id.nav_uploads, R.id.nav_uploads, "Uploads", HowItWorksActivity.HOW_UPLOADS_WORK),
    MEDICAL_HISTORY(R.id.nav_medical_history, R.id.nav_medical_history, "Medical history", HowItWorksActivity.HOW_MED_HIST_WORK);

    companion object {
        /**
         * The tab of a bottom menu item. An unknown id gives HOME.
         */
        @JvmStatic
        fun fromItemId(@IdRes itemId: Int): BottomNavigationTab =
            values().firstOrNull { it.itemId == itemId } ?: HOME

        /**
         * The tab whose destination has this label. An unknown or null label gives HOME.
         */
        @JvmStatic
        fun fromLabel(label: String?): BottomNavigationTab =
            values().firstOrNull { it.label == label } ?: HOME

        @JvmStatic
        fun labels(): List<String> = values().map { it.label }
    }
}
