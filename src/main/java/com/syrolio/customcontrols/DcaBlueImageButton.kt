package com.syrolio.customcontrols

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.syrolio.R

class DcaBlueImageButton
@JvmOverloads
constructor(
	context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

	init {
		// Must come first: setupText and setTextSize look up the inflated views by id.
		LayoutInflater.from(context).inflate(R.layout.blue_image_button, this)
		initFromAttributes(attrs)
	}

	/**
	 * Sets the background and TextView's state depending on the enabled flag
	 */
	private fun setEnabledState(enabled: Boolean) {
		// Also swaps the background, which plain setEnabled does not do.
		isClickable = enabled
		isEnabled = enabled

		findViewById<View>(R.id.parent_layout)
			.background = ContextCompat.getDrawable(
			context,
			if (enabled) {
				R.drawable.selector_blue_round_button
			} else {
				R.drawable.selector_grey_round_button
			}
		)
	}

	private fun setupText(text: String?) {
		findViewById<TextView>(R.id.btn_text_view).text = text
	}

	/**
	 * Read the XML layout attribute values
	 */
	private fun initFromAttributes(attrs: AttributeSet?) {
		val a = context.obtainStyledAttributes(
			attrs,
			R.styleable.DcaBlueImageButton,
			0, 0
		)

		try {
			// Attribute indices within R.styleable.DcaBlueImageButton
			val text = a.getString(0)
			// getDimension returns pixels, and the fallback resource is also read in pixels.
			val textSize = a.getDimension(
				1,
				context.resources.getDimension(R.dimen.btn_font_size_medium)
			)
			setupText(text)
			setTextSize(textSize)
		} finally {
			a.recycle()
		}
	}

	/**
	 * Sets the textSize of the buttoms
	 *
	 * @param size Given in pixel size. For dips use DimensionResource
	 */
	private fun setTextSize(size: Float) {
		// COMPLEX_UNIT_PX because the size is already pixels. Passing it as sp would scale it
		// twice.
		findViewById<TextView>(R.id.btn_text_view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
	}

	fun disable() {
		setEnabledState(false)
	}

	fun enable() {
		setEnabledState(true)
	}

	// Changes only the enabled flag. Background and clickability change only through enable() or
	// disable().
	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)
	}
}
