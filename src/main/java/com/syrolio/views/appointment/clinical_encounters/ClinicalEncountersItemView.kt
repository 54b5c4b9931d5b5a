/*
 * An item row that inflates its layout into itself and writes a given string into its title text
 * view.
 */
package com.syrolio.views.appointment.clinical_encounters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrolio.R
import com.syrolio.customcontrols.TitleTextView

class ClinicalEncountersItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    init {
        val layoutInflater = LayoutInflater.from(context)

        // Attaching to this view lets setData find clinical_encounter_text by id.
        layoutInflater.inflate(R.layout.view_clinical_encounters_item, this)
    }

    fun setData(clinicalUpdatesDate: String) {
        findViewById<TitleTextView>(R.id.clinical_encounter_text).text = clinicalUpdatesDate
    }
}
