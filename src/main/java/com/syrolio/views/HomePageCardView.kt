/*
 * Card view that inflates its layout and styles it from XML attributes: title, content, an
 * optional label, and background and arrow colours. Each colour falls back to an app colour
 * resource when its attribute is absent. setNextAppointmentData can later replace the content with
 * appointment details shown in white.
 */
package com.syrolio.views

import com.syrolio.extension.appendSuffixToText
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrolio.R
import com.syrolio.models.NextAppointmentUiModel

/**
 * There is only a two-argument constructor; attrs defaults to null, so all attribute reads fall
 * back to their defaults.
 */
class HomePageCardView constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.item_home_page_card, this)

        // Recycled in the finally block below, even if styling throws.
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.HomePageCardView,
                0,
                0
            )

        try {
            val homeCardTitleTextView: TextView =
                findViewById(R.id.home_page_card_title_text_view)
            // getString returns null when the attribute is absent, which leaves the title empty.
            homeCardTitleTextView.text = typedArray.getString(R.styleable.HomePageCardView_titleText)
            homeCardTitleTextView.setTextColor(
                typedArray.getColor(
                    R.styleable.HomePageCardView_titleTextColor,
                    homeCardTitleTextView.resources.getColor(
                        R.color.colorDarkBlue,
                        null
                    )
                )
            )
            findViewById<TextView>(R.id.home_page_card_content_text_view).text =
                typedArray.getString(
                    R.styleable.HomePageCardView_contentText
                )
            val label = typedArray.getString(R.styleable.HomePageCardView_labelText)
            // The label is made visible and styled only when labelText is set; otherwise its
            // layout visibility is left as it is.
            label?.let {
                val homePageCardLabelTextView: TextView = findViewById(R.id.home_page_card_label)
                homePageCardLabelTextView.visibility = View.VISIBLE
                homePageCardLabelTextView.text = label
                homePageCardLabelTextView.setTextColor(
                    typedArray.getColor(
                        R.styleable.HomePageCardView_labelTextColor,
                        homePageCardLabelTextView.resources.getColor(
                            R.color.colorDarkYellow,
                            null
                        )
                    )
                )
                // Tints the label's background drawable, so the layout must give this view a
                // background, or this call throws.
                homePageCardLabelTextView.background.setTint(
                    typedArray.getColor(
                        R.styleable.HomePageCardView_labelBackgroundColor,
                        homePageCardLabelTextView.resources.getColor(
                            R.color.colorPaleYellow,
                            null
                        )
                    )
                )
            }
            val contentLayout: ConstraintLayout = findViewById(R.id.constraint_layout)
            // Same background-tint approach as the label, applied to the card's content layout.
            contentLayout.background.setTint(
                typedArray.getColor(
                    R.styleable.HomePageCardView_backgroundColor,
                    contentLayout.resources.getColor(R.color.colorPrimaryTint2, null)
                )
            )
            val arrowButton: ImageView = findViewById(R.id.home_page_card_arrow_button)
            // The arrow is recoloured through a colour filter rather than a tint.
            arrowButton.setColorFilter(
                typedArray.getColor(
                    R.styleable.HomePageCardView_arrowColor,
                    arrowButton.resources.getColor(R.color.colorPrimary, null)
                )
            )
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Builds three lines, clinician name, start date and start time with the uk_time string
     * appended by appendSuffixToText, and replaces the content text with them. The text is also
     * set to white, with extra line spacing from line_spacing_extra and a spacing multiplier of 1.
     */
    fun setNextAppointmentData(appointment: NextAppointmentUiModel) {
        val uk = this.context.getString(R.string.uk_time)
        val time = appointment.startTime.appendSuffixToText(uk)
        val content = listOf(appointment.clinicianName, appointment.startDate, time)
            .joinToString(separator = "\n")

        val homePageCardContentTextView =
            findViewById<TextView>(R.id.home_page_card_content_text_view)
        homePageCardContentTextView.setTextColor(
            homePageCardContentTextView.context.getColor(R.color.colorWhite)
        )
        homePageCardContentTextView.setLineSpacing(
            homePageCardContentTextView.resources.getDimension(R.dimen.line_spacing_extra),
            1f
        )

        homePageCardContentTextView.text = content
    }
}
