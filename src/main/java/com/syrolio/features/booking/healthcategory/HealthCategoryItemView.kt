/*
 * Renders one health category row: two text fields and an optional image loaded by Glide with a
 * 200 ms cross-fade. The layout is inflated once, and setData runs again each time the row is
 * reused for other data.
 */
package com.syrolio.features.booking.healthcategory

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.syrolio.R
import com.syrolio.features.booking.healthcategory.data.schema.HealthCategorySchema

@StabilityInferred(parameters = 1)
class HealthCategoryItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {

    init {
        // With this as root, the layout's children attach directly to this view, so those ids must
        // exist in that layout or the !! lookups throw.
        LayoutInflater.from(context).inflate(R.layout.view_health_category_item, this)
    }

    fun setData(category: HealthCategorySchema) {
        findViewById<TextView>(R.id.category_title_text_view)!!.text = category.name
        findViewById<TextView>(R.id.category_content_text_view)!!.text = category.description

        // An empty URL skips the Glide request and clears the image view.
        if (category.imageUrl.isNotEmpty()) {
            Glide.with(this)
                .load(GlideUrl(category.imageUrl))
                .transition(DrawableTransitionOptions.withCrossFade(CROSS_FADE_DURATION))
                .into(findViewById<ImageView>(R.id.category_image_view)!!)
        } else {
            val imageView = findViewById<ImageView>(R.id.category_image_view)!!
            // Cancels any load still pending from a former row, so it cannot land after the image
            // is cleared.
            Glide.with(this).clear(imageView)
            imageView.setImageDrawable(null)
        }
    }

    companion object {
        private const val CROSS_FADE_DURATION = 200
    }
}
