/*
 * Card that inflates a clinical-action layout into itself, holding a list and a download-notes
 * button. Callers supply the list's adapter through setAdapter and assign
 * onDownloadNotesButtonClicked, which both the button listener and onViewClicked invoke.
 */
package com.syrolio.features.quickconsult.home.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import com.syrolio.R
import com.syrolio.databinding.QuickConsultDetailsClinicalActionViewBinding
import com.syrolio.features.quickconsult.home.ui.details.adapter.ClinicalActionAdapter

class QuickConsultClinicalActionView @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null
) : CardView(context, attributeSet) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this card.
     */
    private val binding =
            QuickConsultDetailsClinicalActionViewBinding.inflate(
                    LayoutInflater.from(context), this, true
            )

    var onDownloadNotesButtonClicked: () -> Unit = {}

    init {
        binding.downloadNotesButton.setText(R.string.quick_consult_download_notes)
        // The lambda reads the property on each click, so a callback assigned after construction
        // still takes effect.
        binding.downloadNotesButton.setOnClickListener { onDownloadNotesButtonClicked() }
    }

    /**
     * The setter does not run for this initial false, so the button keeps its layout-defined
     * visibility until first assigned.
     */
    var downloadNotesButtonVisible = false
        set(value) {
            field = value
            binding.downloadNotesButton.visibility = if (field) VISIBLE else GONE
        }

    fun setAdapter(adapter: ClinicalActionAdapter) {
        binding.clinicalActionList.adapter = adapter
    }

    companion object {
        @JvmStatic
        fun onViewClicked(view: QuickConsultClinicalActionView, clicked: android.view.View) {
            view.onDownloadNotesButtonClicked()
        }
    }
}
