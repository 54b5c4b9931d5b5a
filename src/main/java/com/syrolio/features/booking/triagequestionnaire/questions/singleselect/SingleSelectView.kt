/*
 * Shows one answer row of a single-choice question. setData applies the drawable and checked flag
 * of the row's state, the answer text as HTML with links, and whether the row is clickable. A tap
 * on the toggle, the text or the row calls onTapped with the inverse of the toggle's checked flag
 * and the shown text.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.singleselect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.syrolio.databinding.ViewSingleChoiceBinding
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled

class SingleSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SingleChoiceView.Contract {

    /**
     * Inflating with attach set to true places the layout inside this ConstraintLayout.
     */
    private val binding = ViewSingleChoiceBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Tapping the toggle, the text or the whole row all report the same tap
        binding.choiceToggleView.setOnClickListener { notifyUpdate() }
        binding.choiceText.setOnClickListener { notifyUpdate() }
        setOnClickListener { notifyUpdate() }
    }

    /**
     * A no-op default means taps made before a listener is assigned are ignored.
     */
    override var onTapped: (Boolean, String) -> Unit = { _, _ -> }

    private fun notifyUpdate() {
        // The text is passed as plain characters, so a caller that matches rows by it sees the
        // rendered HTML text.
        onTapped(!binding.choiceToggleView.isChecked, binding.choiceText.text.toString())
    }

    override fun setData(data: SingleChoiceView.Data, isClickable: Boolean) {
        binding.choiceToggleView.setButtonDrawable(ContextCompat.getDrawable(context, data.state.drawableResId))
        binding.choiceToggleView.isChecked = data.state.isChecked
        binding.choiceText.setTextAsHTMLWithLinksEnabled(data.data.answer)

        // Removing the background is the only visual change made for a non-clickable row.
        if (!isClickable) {
            binding.choiceToggleView.background = null
        }

        binding.choiceToggleView.isClickable = isClickable
        binding.choiceToggleView.isFocusable = isClickable
        binding.choiceText.isClickable = isClickable
    }
}
