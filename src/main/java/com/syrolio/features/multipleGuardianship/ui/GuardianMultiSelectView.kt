/*
 * Custom row view that inflates a toggle and a text label into itself and implements
 * GuardianMultiChoiceView.Contract. setData draws the toggle from the given state and shows the
 * text. Taps on the toggle, the label or the row itself all go through notifyUpdate to onTapped.
 * That call does not change the toggle, so the shown checked state only changes when setData is
 * called again.
 */
package com.syrolio.features.multipleGuardianship.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.syrolio.databinding.ViewMultiChoiceBinding
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled

@StabilityInferred(parameters = 0)
class GuardianMultiSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), GuardianMultiChoiceView.Contract {

    override var onTapped: (Boolean, String) -> Unit = { _, _ -> }

    private val binding =
            ViewMultiChoiceBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        )

        binding.choiceToggleView.setOnClickListener { notifyUpdate() }
        binding.choiceText.setOnClickListener { notifyUpdate() }
        this.setOnClickListener { notifyUpdate() }
    }

    private fun notifyUpdate() {
        // Passes the inverse of the current checked state, which is the state a tap asks for,
        // together with the label text.
        onTapped(
            !binding.choiceToggleView.isChecked,
            binding.choiceText.text.toString()
        )
    }

    override fun setData(data: GuardianMultiChoiceView.Data) {
        binding.choiceToggleView.setButtonDrawable(
                ContextCompat.getDrawable(context, data.state.drawableResId)
        )

        binding.choiceToggleView.apply { isChecked = data.state.isChecked }

        binding.choiceText.setTextAsHTMLWithLinksEnabled(data.data.second)
    }
}
