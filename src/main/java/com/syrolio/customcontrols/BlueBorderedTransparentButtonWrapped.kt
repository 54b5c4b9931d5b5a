/*
 * Has the same structure as the extended variant but inflates
 * blue_bordered_transparent_btn_wrapped. Init inflates that layout, reads text, right icon and
 * tint from the BlueBorderedTransparentButton styleable, and applies them through the public
 * setters. Each setter and the buttonText getter looks up btn_text_view or btn_img_view by id per
 * call, so all of them depend on the inflation done first in init.
 */
package com.syrolio.customcontrols

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.syrolio.R

class BlueBorderedTransparentButtonWrapped @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

	/**
	 * Returns the current label of the inflated TextView instead of a stored copy.
	 */
	val buttonText: CharSequence
		get() = this.findViewById<TextView>(R.id.btn_text_view).text

	init {
		LayoutInflater.from(context).inflate(
			R.layout.blue_bordered_transparent_btn_wrapped,
			this
		)
		// The ordering matters: before inflation, the id lookups inside the setters would find no
		// child views.
		initFromAttributes(attrs)
	}

	private fun initFromAttributes(attrs: AttributeSet?) {
		val typedArray = context.theme.obtainStyledAttributes(
			attrs,
			R.styleable.BlueBorderedTransparentButton,
			0,
			0
		)

		try {
			// Attribute indices within R.styleable.BlueBorderedTransparentButton
			val buttonText = typedArray.getString(2)
			// The transparent color resource stands in when no icon is given, so the image view
			// shows nothing visible.
			val rightIcon = typedArray.getResourceId(
				0,
				android.R.color.transparent
			)
			// A missing tint attribute yields null, which clears any image tint.
			val rightIconTint = typedArray.getColorStateList(1)

			setupButtonText(buttonText)
			setRightDrawable(rightIcon)
			setRightDrawableTint(rightIconTint)
		} finally {
			// The TypedArray is a shared resource. Recycling it ensures the integrity of the resource
			typedArray.recycle()
		}
	}

	override fun setEnabled(enabled: Boolean) {
		super.setEnabled(enabled)
		// Reaches only two levels: direct children and the children of any direct child that is a
		// ViewGroup.
		this.children.forEach { childView ->
			childView.isEnabled = enabled

			if (childView is ViewGroup) {
				(0 until childView.childCount).forEach { i ->
					val child = childView.getChildAt(i)
					child.isEnabled = enabled
				}
			}
		}
	}

	fun setRightDrawable(drawableId: Int) {
		this.findViewById<ImageView>(R.id.btn_img_view)
			.setImageDrawable(ContextCompat.getDrawable(context, drawableId))
	}

	fun setRightDrawableTint(tint: ColorStateList?) {
		this.findViewById<ImageView>(R.id.btn_img_view)
			.imageTintList = tint
	}

	fun setupButtonText(text: CharSequence?) {
		this.findViewById<TextView>(R.id.btn_text_view).text = text
	}
}
