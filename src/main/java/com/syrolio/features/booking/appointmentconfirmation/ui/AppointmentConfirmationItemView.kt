/*
 * Inflates a title-and-value row into itself and fills it from XML attributes once, during
 * construction. When the highlight flag is set, the value text gets the highlight colour and the
 * title font, and an optional end drawable gets the same colour. After construction, callers can
 * replace the value text or show a subtext line whose links respond to taps.
 */
package com.syrolio.features.booking.appointmentconfirmation.ui

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.use
import androidx.core.view.isVisible
import com.syrolio.R

/**
 * [FrameLayout] that represents a single item in the Appointment Confirmation page.
 */
class AppointmentConfirmationItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        // Passing this as the root attaches the inflated children to this frame, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context)
            .inflate(R.layout.view_appointment_confirmation_item, this)
        // use recycles the TypedArray when the block ends, even if the block throws.
        context.obtainStyledAttributes(attrs, R.styleable.AppointmentConfirmationItemView).use { attributeArray ->
            // Attribute indices within the AppointmentConfirmationItemView styleable
            val sectionTitle = attributeArray.getString(2)
            // getString returns null for an attribute that is not set, which leaves that TextView
            // empty.
            val sectionValue = attributeArray.getString(3)
            findViewById<TextView>(R.id.section_title)!!.text = sectionTitle
            val sectionValueTextView = findViewById<TextView>(R.id.section_value)!!
            sectionValueTextView.text = sectionValue
            // Highlighting is off by default, so the drawable attribute is ignored unless the flag
            // is set to true.
            val highlightValue = attributeArray.getBoolean(1, false)
            if (highlightValue) {
                val highlightColor = ContextCompat.getColor(context, R.color.electricBlue)
                // If no drawable is given, the compound drawables are left as they are, but the
                // text colour and font still change.
                val compoundDrawableEnd = attributeArray.getDrawable(0)
                compoundDrawableEnd?.let {
                    it.setTint(highlightColor)
                    sectionValueTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
                }
                sectionValueTextView.setTextColor(highlightColor)
                sectionValueTextView.typeface = ResourcesCompat.getFont(context, R.font.font_title)
            }
        }
    }

    /**
     * The subtext stays hidden until this is called. LinkMovementMethod makes ClickableSpans in
     * the text respond to taps. Each later call replaces the text.
     */
    fun setValueSubText(spanned: Spanned) {
        val subTextView = findViewById<TextView>(R.id.section_value_subtext)!!
        subTextView.text = spanned
        subTextView.isVisible = true
        subTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Replaces the value set from XML. Only the text changes, so any highlight colour, font or
     * drawable stays in place.
     */
    fun setValueText(text: String) {
        findViewById<TextView>(R.id.section_value)!!.text = text
    }
}
