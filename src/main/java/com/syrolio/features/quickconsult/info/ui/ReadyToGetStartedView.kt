/*
 * A ConstraintLayout that inflates its content layout into itself and exposes the binding so
 * callers can reach its child views; the only setup it does itself is the see-conditions button
 * label.
 */
package com.syrolio.features.quickconsult.info.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import com.syrolio.R

import com.syrolio.databinding.ViewQuickConsultReadyToGetStartBinding

/**
 * View showing the quick consult "ready to get started" layout.
 */
class ReadyToGetStartedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * attachToRoot is true, so the inflated views become children of this layout.
     */
    val binding = ViewQuickConsultReadyToGetStartBinding
        .inflate(LayoutInflater.from(context), this, true)

    init {
        binding.seeConditionsButton.setText(R.string.quick_consult_see_conditions)
    }
}
