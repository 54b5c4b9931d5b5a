/*
 * Builds a clickable card in code whose vertical column stacks a background image, a type icon,
 * title, body text and a footer, then fills it from one carousel item through setData. Each call
 * writes every view, and the image is fetched through the Glide wrapper only when the item has a
 * URL.
 */
package com.syrolio.views.myhealth

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.syrolio.helpers.GlideWrapper
import com.syrolio.viewmodels.myhealth.CarouselUiBinding

/**
 * Carousel card for one piece of My Health content: background image, content-type icon, title,
 * text and an optional footer line.
 */
class MyHealthCarouselInfoCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {

    /**
     * Crops the picture to fill the width, while adjustViewBounds lets the view's height follow
     * the picture's proportions.
     */
    private val backgroundImageView = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        adjustViewBounds = true
    }
    private val typeImageView = ImageView(context)
    private val titleTextView = TextView(context)
    private val contentTextView = TextView(context)
    private val bottomTextView = TextView(context)

    init {
        isClickable = true
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(backgroundImageView)
            addView(typeImageView)
            addView(titleTextView)
            addView(contentTextView)
            addView(bottomTextView)
        })
    }

    /**
     * Visibility is set in both directions on each call, so a card filled earlier cannot keep a
     * hidden image or footer. A null or empty URL hides the image and skips the load.
     */
    fun setData(glideWrapper: GlideWrapper, item: CarouselUiBinding.Item) {
        titleTextView.text = item.title
        contentTextView.text = item.content
        typeImageView.setImageResource(item.contentTypeImageResId)
        if (item.backgroundImageUrl.isNullOrEmpty()) {
            backgroundImageView.visibility = View.GONE
        } else {
            backgroundImageView.visibility = View.VISIBLE
            glideWrapper.loadImageIntoImageView(item.backgroundImageUrl, backgroundImageView, context)
        }
        bottomTextView.text = item.bottomText
        bottomTextView.visibility = if (item.bottomText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
