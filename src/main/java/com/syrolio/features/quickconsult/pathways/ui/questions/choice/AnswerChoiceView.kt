/*
 * A full-width answer row that shows one choice's HTML text and checked state and reports taps to
 * a listener. Taps on the toggle, the text or the row itself all go through one notify step that
 * calls onTapped. The view never flips its own toggle, so its look changes only when setData is
 * called again.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.syrolio.databinding.ViewAnswerChoiceBinding
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled

class AnswerChoiceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChoiceView.Contract {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout.
     */
    private val binding = ViewAnswerChoiceBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Starts as a no-op, so taps before a caller assigns a listener are ignored.
     */
    override var onTapped: (isSelected: Boolean, value: String) -> Unit = { _, _ -> }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.choiceToggleView.setOnClickListener(::onChoiceToggleClicked)
        binding.choiceText.setOnClickListener(::onChoiceTextClicked)
        setOnClickListener(::onRootClicked)
    }

    private fun notifyUpdate() {
        // Both values are read from the views at tap time: an unchecked toggle reports true and a
        // checked one false, and the text is what the view displays, not data.data.value itself.
        onTapped(
            !binding.choiceToggleView.isChecked,
            binding.choiceText.text.toString()
        )
    }

    // region View Click Handler
    private fun onChoiceToggleClicked(clickedView: View) {
        notifyUpdate()
    }

    private fun onChoiceTextClicked(clickedView: View) {
        notifyUpdate()
    }

    private fun onRootClicked(clickedView: View) {
        notifyUpdate()
    }
    // endregion


    override fun setData(data: ChoiceView.Data) {
        with(binding) {
            // The background drawable is looked up from the state's resource id, so each state
            // brings its own look.
            singleChoiceViewRoot.background =
                ContextCompat.getDrawable(context, data.state.backgroundResId)

            choiceToggleView.isChecked = data.state.isChecked

            choiceText.setTextAsHTMLWithLinksEnabled(data.data.value)
        }
    }

    companion object {
        /**
         * The toggle, the text and the row, in the order init sets their listeners.
         */
        @JvmStatic
        fun onPrimaryClick(view: AnswerChoiceView, clicked: View) = view.onChoiceToggleClicked(clicked)

        @JvmStatic
        fun onSecondaryClick(view: AnswerChoiceView, clicked: View) = view.onChoiceTextClicked(clicked)

        @JvmStatic
        fun onTertiaryClick(view: AnswerChoiceView, clicked: View) = view.onRootClicked(clicked)
    }
}
