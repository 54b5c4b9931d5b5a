/*
 * Shows one image answer as a toggleable row that reports taps upward without changing its own
 * check state. A tap on the toggle, the image or the row reads the toggle's current state and
 * sends the opposite to onTapped, along with the answer value kept in the image tag. The owner
 * works out the new states and pushes them back through setData, which sets the background, the
 * check mark, the tag and the image. base64ImageLoader must be assigned before the first setData
 * call.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.syrolio.databinding.ViewImageChoiceBinding
import com.syrolio.features.quickconsult.shared.Base64ImageLoader

internal class ImageChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ChoiceView.Contract {

    override var onTapped: (Boolean, String) -> Unit = { _, _ -> }
    private val binding = ViewImageChoiceBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var base64ImageLoader: Base64ImageLoader

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.choiceToggleView.setOnClickListener { notifyUpdate() }
        binding.choiceImage.setOnClickListener { notifyUpdate() }
        setOnClickListener { notifyUpdate() }
    }

    private fun notifyUpdate() {
        // The toggle is not flipped here. It only changes when setData runs again, so a tap the
        // owner ignores leaves the view as it was.
        val shouldSelect = !binding.choiceToggleView.isChecked
        onTapped(shouldSelect, binding.choiceImage.tag.toString())
    }

    override fun setData(data: ChoiceView.Data) {
        binding.singleChoiceViewRoot.background = ContextCompat.getDrawable(
            context, data.state.backgroundResId
        )
        binding.choiceToggleView.isChecked = data.state.isChecked
        binding.choiceImage.tag = data.data.value
        base64ImageLoader.loadBase64Image(
            data.data.value,
            binding.choiceImage
        )
    }

    companion object {
        /**
         * The toggle, the image and the row, in the order init sets their listeners; each one
         * reports the tap the same way.
         */
        @JvmStatic
        fun onPrimaryClick(view: ImageChoiceView, clicked: android.view.View) = view.notifyUpdate()

        @JvmStatic
        fun onSecondaryClick(view: ImageChoiceView, clicked: android.view.View) = view.notifyUpdate()

        @JvmStatic
        fun onTertiaryClick(view: ImageChoiceView, clicked: android.view.View) = view.notifyUpdate()
    }
}
