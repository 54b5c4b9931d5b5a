/*
 * Renders one health concern row as a title plus an optional subtitle, inflated from
 * view_health_concern_item. setData runs on each bind and must leave no state from the row the
 * view showed before.
 */
package com.syrolio.features.booking.healthconcern

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrolio.R
import com.syrolio.features.booking.healthconcern.data.schema.HealthConcernSchema

@StabilityInferred(parameters = 1)
class HealthConcernItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_health_concern_item, this)
    }

    fun setData(concern: HealthConcernSchema) {
        findViewById<TextView>(R.id.concern_title_text_view)!!.text = concern.name

        // A null description hides the subtitle. Only a non-null one makes it visible
        // and sets its text.
        findViewById<TextView>(R.id.concern_subtitle_text_view)!!.visibility = View.GONE
        // Resetting to GONE first matters for reused views: with a null description, a subtitle
        // shown for a previous row would otherwise stay visible. Its old text is kept but hidden.
        concern.description?.let { description ->
            findViewById<TextView>(R.id.concern_subtitle_text_view)!!.apply {
                visibility = View.VISIBLE
                text = description
            }
        }
    }
}
