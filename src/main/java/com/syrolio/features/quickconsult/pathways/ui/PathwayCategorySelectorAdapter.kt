/*
 * Binds selector rows. Each row is a ConstraintLayout holding the category item layout, filled
 * with the row's title, strapline and image. A tap on a row hands that row to the listener set
 * through setOnItemClick.
 */
package com.syrolio.features.quickconsult.pathways.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrolio.R
import com.syrolio.adapters.RecyclerViewAdapterBase
import com.syrolio.features.quickconsult.shared.ui.GlideHeaderFacade
import com.syrolio.views.ViewWrapper

/**
 * Rows of categories or pathways; images are loaded with the user's token.
 */
class PathwayCategorySelectorAdapter(
    private val facade: GlideHeaderFacade,
) : RecyclerViewAdapterBase<PathwayUiBinding, View>() {

    /**
     * A no-op until set. The click lambda reads this field at click time, so a listener set after
     * rows are bound still applies.
     */
    private var onItemClick: (PathwayUiBinding) -> Unit = {}

    fun setOnItemClick(listener: (PathwayUiBinding) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): View =
        ConstraintLayout(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Inflating with a root attaches the layout's views into this ConstraintLayout.
            LayoutInflater.from(parent.context).inflate(R.layout.view_health_category_item, this)
        }

    override fun onBindViewHolder(holder: ViewWrapper<View>, position: Int) {
        val item = items[position]
        with(holder.view) {
            requireViewById<TextView>(R.id.category_title_text_view).text = item.title
            requireViewById<TextView>(R.id.category_content_text_view).text = item.strapline
            // Views are looked up on every bind, and requireViewById throws if the layout lacks
            // one of these ids.
            facade.loadImageWithToken(item.imageUrl, requireViewById<ImageView>(R.id.category_image_view))
            setOnClickListener { onItemClick(item) }
        }
    }
}
