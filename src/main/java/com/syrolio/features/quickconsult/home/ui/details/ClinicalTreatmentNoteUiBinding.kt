/*
 * Holds display-ready values for one clinical action row: its type, optional message and call
 * duration, clinician name and timestamp text.
 */
package com.syrolio.features.quickconsult.home.ui.details

import com.syrolio.features.quickconsult.home.ui.details.adapter.ClinicalActionAdapter

data class ClinicalTreatmentNoteUiBinding(
        val type: ClinicalActionAdapter.ClinicalType,
        val message: String?,
        val callDuration: String?,
        val clinicianFullName: String,
        val createdOrCalledOn: String
)
