/*
 * Builds a clickable grid card in code whose vertical column stacks an image, a type icon, title,
 * body text and footer, then fills it from one carousel item through setData. The image is loaded
 * through the Glide wrapper only when the item has a URL.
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
 * Content library grid card: image, content-type icon, title and footer text of one item.
 */
class MyHealthContentLibraryCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {

    /**
     * Crops to fill the width, while adjustViewBounds lets the height follow the image's
     * proportions.
     */
    private val imageView = ImageView(context).apply {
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
            addView(imageView)
            addView(typeImageView)
            addView(titleTextView)
            addView(contentTextView)
            addView(bottomTextView)
        })
    }

    fun setData(glideWrapper: GlideWrapper, item: CarouselUiBinding.Item) {
        titleTextView.text = item.title
        contentTextView.text = item.content
        typeImageView.setImageResource(item.contentTypeImageResId)
        // A null or empty URL hides the image and skips the load. The else branch makes it visible
        // again, because a card filled earlier may have hidden it.
        if (item.backgroundImageUrl.isNullOrEmpty()) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            glideWrapper.loadImageIntoImageView(item.backgroundImageUrl, imageView, context)
        }
        bottomTextView.text = item.bottomText
        bottomTextView.visibility = if (item.bottomText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
