package com.syrolio.features.quickconsult.pathways.ui.questions.upload_file

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageButton
import com.syrolio.R
import com.syrolio.adapters.RecyclerViewAdapterBase
import com.syrolio.views.ViewWrapper
import javax.inject.Inject

class SelectedImagesAdapter @Inject constructor() : RecyclerViewAdapterBase<Uri, SelectedImageView>() {

    var onItemRemoved: () -> Unit = {}

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): SelectedImageView {
        return SelectedImageView(
            parent.context
        )
    }

    override fun onBindViewHolder(holder: ViewWrapper<SelectedImageView>, position: Int) {
        holder.apply {
            val view = itemView as SelectedImageView
            view.setData(items[position])
            view.findViewById<ImageButton>(R.id.delete_button)!!.apply {
                // The click handler keeps the position it was bound with, so it depends on rows
                // being rebound after each removal.
                setOnClickListener {
                    items.removeAt(position)
                    notifyItemRemoved(position)
                    // Rebinds the rows from the removed index onward, so each later delete button
                    // takes its new, shifted position.
                    notifyItemRangeChanged(position, itemCount)
                    onItemRemoved()
                }
            }
        }
    }

    val data: List<Uri> get() = items
}
