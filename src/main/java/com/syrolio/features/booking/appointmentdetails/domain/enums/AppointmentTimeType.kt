/*
 * Maps the two time tabs to their tab positions and title strings.
 */
package com.syrolio.features.booking.appointmentdetails.domain.enums

import com.syrolio.R

enum class AppointmentTimeType(val tabIndex: Int, val tabName: Int) {
    TAB_RECOMMENDED(0, R.string.appointment_details_time_recommended),
    TAB_ALL_TIMES(1, R.string.appointment_details_time_all_times);

    companion object {
        /**
         * Gives null for an index that has no tab, such as 2.
         */
        fun byTabIndex(tabIndex: Int): AppointmentTimeType? {
            return entries.find {
                it.tabIndex == tabIndex
            }
        }
    }
}
