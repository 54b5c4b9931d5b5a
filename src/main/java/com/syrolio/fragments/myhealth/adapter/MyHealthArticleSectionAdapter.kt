/*
 * Shows an article's sections in a RecyclerView, one vertical row per section, with the views
 * built in code rather than from a layout file. loadSections swaps in the whole list and redraws
 * every row. onCreateViewHolder builds the image, title and text views once per row and keeps them
 * in SectionViewHolder. onBindViewHolder fills them for a position and hands image loading to the
 * injected GlideWrapper.
 */
package com.syrolio.fragments.myhealth.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.fragments.myhealth.ui.models.MyHealthArticleSectionUIBinding
import com.syrolio.helpers.GlideWrapper
import javax.inject.Inject

/**
 * The sections of an article: an optional image, a title and the section text.
 */
class MyHealthArticleSectionAdapter @Inject constructor(
    private val glideWrapper: GlideWrapper
) : RecyclerView.Adapter<MyHealthArticleSectionAdapter.SectionViewHolder>() {

    private var sections: List<MyHealthArticleSectionUIBinding> = listOf()

    /**
     * Replaces the list outright and redraws all rows, so callers pass the complete set each time
     * rather than a change.
     */
    fun loadSections(newSections: List<MyHealthArticleSectionUIBinding>) {
        sections = newSections
        notifyDataSetChanged()
    }

    override fun getItemCount() = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        val context = parent.context
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // The image is full width with wrapped height, so adjustViewBounds lets its height follow
        // the picture's aspect ratio.
        val image = ImageView(context).apply {
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val title = TextView(context)
        val text = TextView(context)
        root.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(title)
        root.addView(text)
        return SectionViewHolder(root, image, title, text)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        val section = sections[position]
        holder.title.text = section.title
        // A title of only spaces counts as blank, so a section titled "  " shows no title line at
        // all.
        holder.title.visibility = if (section.title.isBlank()) View.GONE else View.VISIBLE
        holder.text.text = section.text
        holder.image.visibility = section.backGroundImageVisibility
        // A load starts only for a visible image with a non-empty address; the visibility comes
        // from the binding as an Int such as View.GONE.
        if (section.backGroundImageVisibility == View.VISIBLE && section.backgroundImage.isNotEmpty()) {
            glideWrapper.loadImageIntoImageView(section.backgroundImage, holder.image, holder.itemView.context)
        }
    }

    class SectionViewHolder(
        itemView: View,
        val image: ImageView,
        val title: TextView,
        val text: TextView
    ) : RecyclerView.ViewHolder(itemView)
}
