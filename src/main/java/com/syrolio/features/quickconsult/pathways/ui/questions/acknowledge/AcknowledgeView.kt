/*
 * Shows one acknowledgement checkbox beside HTML text and reports each tap through onTapped with
 * the checked state the user is asking for. The tap handlers never set that state themselves. The
 * owner pushes it back with setData, so the toggle, its drawable and the text follow the last Data
 * supplied.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.acknowledge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.DrawableRes

import com.syrolio.R
import com.syrolio.databinding.ViewAcknowledgeChoiceBinding
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled

class AcknowledgeView : FrameLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val binding = ViewAcknowledgeChoiceBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Set in init so every constructor path gets full width and wrapped height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The toggle has already switched its state when its own click arrives
        binding.acknowledgeToggleView.setOnClickListener { onTapped(binding.acknowledgeToggleView.isChecked) }
        // Taps on the text or on the rest of the view do not flip the toggle, so they report the
        // opposite of its current state.
        binding.acknowledgeText.setOnClickListener { notifyUpdate() }
        setOnClickListener { notifyUpdate() }
    }

    /**
     * Defaults to a no-op, so taps that arrive before an owner assigns a handler are dropped.
     */
    var onTapped: (isChecked: Boolean) -> Unit = {}

    fun setData(data: Data) {
        with(binding) {
            acknowledgeToggleView.isChecked = data.state.isChecked
            acknowledgeToggleView.setButtonDrawable(data.state.backgroundResId)
            acknowledgeText.setTextAsHTMLWithLinksEnabled(data.text)
        }
    }

    private fun notifyUpdate() {
        // For example, an unchecked toggle reports true, and it stays unchecked until setData is
        // called with a checked state.
        onTapped(!binding.acknowledgeToggleView.isChecked)
    }

    data class Data(val state: State = State.UNSELECTED, val text: String) {
        /**
         * SELECTED and UNSELECTED share one drawable and differ only in isChecked. ERROR is
         * unchecked, uses the error drawable and sets showErrorMessage, which this view never
         * reads; its owner does.
         */
        enum class State(@DrawableRes val backgroundResId: Int, val isChecked: Boolean, val showErrorMessage: Boolean) {
            SELECTED(R.drawable.selector_accept_terms_toggle_btn, isChecked = true, showErrorMessage = false),
            UNSELECTED(R.drawable.selector_accept_terms_toggle_btn, isChecked = false, showErrorMessage = false),
            ERROR(R.drawable.selector_error_btn, isChecked = false, showErrorMessage = true)
        }
    }
}
