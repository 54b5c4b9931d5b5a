/*
 * Base holder for every row type. bind fills a row from its item, and onPatientTapped starts as a
 * no-op until the adapter replaces it to receive tap positions.
 */
package com.syrolio.features.booking.patientselection.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.features.booking.patientselection.ui.model.PatientSelectionItem

abstract class PatientSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Called when a patient row is tapped.
     */
    var onPatientTapped: (Int) -> Unit = {}

    abstract fun bind(item: PatientSelectionItem)
}
