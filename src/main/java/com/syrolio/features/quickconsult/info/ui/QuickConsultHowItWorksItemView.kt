/*
 * Custom row for the how-it-works screen that inflates its own layout into itself. When the row is
 * declared in XML, it fills its title, body and icon from the QuickConsultHowItWorksItemView
 * styled attributes.
 */
package com.syrolio.features.quickconsult.info.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrolio.R
import com.syrolio.databinding.ViewQuickConsultHowItWorksItemBinding

class QuickConsultHowItWorksItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * This property is declared before the init block, so binding is already inflated when
     * initWithAttributes writes to it.
     */
    val binding: ViewQuickConsultHowItWorksItemBinding = ViewQuickConsultHowItWorksItemBinding.inflate(LayoutInflater.from(context),  this, true)

    init {
        initWithAttributes(context, attrs)
    }

    private fun initWithAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.QuickConsultHowItWorksItemView)
            // Attributes are read by raw index (2 is the title, 1 the body, 0 the icon), so these
            // indices must match the styleable's order.
            binding.titleTextView.text = typedArray.getText(2)
            binding.bodyTextView.text = typedArray.getText(1)
            binding.iconImageView.setImageDrawable(typedArray.getDrawable(0))
            typedArray.recycle()
        }
    }
}
