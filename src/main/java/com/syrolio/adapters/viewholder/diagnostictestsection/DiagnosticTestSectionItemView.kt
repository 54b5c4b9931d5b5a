/*
 * Shows one diagnostic test group as two lines of text: the order date placed in a localized
 * string, and the group's own string form.
 */
package com.syrolio.adapters.viewholder.diagnostictestsection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrolio.R
import com.syrolio.presentation.entity.DiagnosticTestGroupUiBinding

class DiagnosticTestSectionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val orderedAt: TextView
    private val diagnosticTests: TextView

    /**
     * Views are looked up once after inflating into this layout, so bind only has to set text.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.item_diagnostic_test_section, this)
        orderedAt = findViewById(R.id.tvOrderedAt)
        diagnosticTests = findViewById(R.id.tvDiagnosticTests)
    }

    fun bind(item: DiagnosticTestGroupUiBinding) {
        orderedAt.text =
            context.getString(R.string.appt_det_past_diagnostics_ordered, item.orderedAt)
        // The test list text comes entirely from the group's toString.
        diagnosticTests.text = item.toString()
    }
}
