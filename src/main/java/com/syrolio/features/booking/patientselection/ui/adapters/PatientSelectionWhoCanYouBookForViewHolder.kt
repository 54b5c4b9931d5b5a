/*
 * Binds the list row that, when tapped, records an analytics event and then opens the screen about
 * who can be booked for.
 */
package com.syrolio.features.booking.patientselection.ui.adapters

import android.view.View
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager
import com.syrolio.features.booking.patientselection.ui.model.PatientSelectionItem
import com.syrolio.managers.NavigationManager

class PatientSelectionWhoCanYouBookForViewHolder(
    itemView: View,
    private val analyticsService: BookAppointmentAnalyticsManager
) : PatientSelectionViewHolder(itemView) {

    /**
     * The item is not read; binding only sets the click listener, replacing any listener set on
     * this view before.
     */
    override fun bind(item: PatientSelectionItem) {
        itemView.setOnClickListener {
            analyticsService.whoCanYouBookFor()
            NavigationManager.openWhoCanIBookForActivity(itemView.context)
        }
    }
}
