/*
 * Renders one answer row of a multi-select question as a toggle plus answer text, inflated into
 * this layout. Taps on the toggle, on the text or on the row itself all go through notifyUpdate,
 * which calls onTapped; onTapped does nothing until the owner assigns it. setData draws the row
 * from a MultiChoiceView.Data, taking the drawable and checked flag from its state and rendering
 * the answer as HTML with links.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.multiselect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.syrolio.databinding.ViewMultiChoiceBinding
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled
import kotlin.jvm.JvmOverloads

class MultiSelectView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle), MultiChoiceView.Contract {

    private val binding: ViewMultiChoiceBinding =
        ViewMultiChoiceBinding.inflate(LayoutInflater.from(context), this, true)

    override var onTapped: (Boolean, String) -> Unit = { _, _ -> }

    init {
        // Fills the parent's width and wraps its height unless the parent later replaces these
        // params.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.choiceToggleView.setOnClickListener { notifyUpdate() }
        binding.choiceText.setOnClickListener { notifyUpdate() }
        setOnClickListener { notifyUpdate() }
    }

    // Reports the toggled state the tap leads to, together with the answer text
    private fun notifyUpdate() {
        onTapped(!binding.choiceToggleView.isChecked, binding.choiceText.text.toString())
    }

    override fun setData(data: MultiChoiceView.Data, isClickable: Boolean) {
        binding.choiceToggleView.setButtonDrawable(
            ContextCompat.getDrawable(context, data.state.drawableResId)
        )
        binding.choiceToggleView.isChecked = data.state.isChecked

        binding.choiceText.setTextAsHTMLWithLinksEnabled(data.data.answer)

        if (!isClickable) {
            // Once cleared here, the background is not restored by a later call with isClickable
            // true.
            binding.choiceToggleView.background = null
        }

        // The row's own click listener from init is left untouched, so tapping the row outside the
        // toggle and text still calls notifyUpdate.
        binding.choiceToggleView.isClickable = isClickable
        binding.choiceToggleView.isFocusable = isClickable
        binding.choiceText.isClickable = isClickable
    }
}
