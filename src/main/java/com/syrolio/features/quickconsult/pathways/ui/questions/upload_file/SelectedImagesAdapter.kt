/*
 * Lists the picked image Uris as SelectedImageView rows, each with a delete button. Binding loads
 * the Uri into the row and wires the button to remove that entry from the items list, notify
 * RecyclerView, then call onItemRemoved so the owner can react. The data property reads back the
 * same items list.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.upload_file

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageButton
import com.syrolio.R
import com.syrolio.adapters.RecyclerViewAdapterBase
import com.syrolio.views.ViewWrapper
import javax.inject.Inject

class SelectedImagesAdapter @Inject constructor() : RecyclerViewAdapterBase<Uri, SelectedImageView>() {

    /**
     * Called with no argument after each removal, so a caller that needs the remaining Uris reads
     * data.
     */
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
                // The click handler reads the row's current position, so a second tap before the
                // rows are rebound still removes its own item.
                setOnClickListener {
                    val currentPosition = holder.adapterPosition
                    if (currentPosition < 0 || currentPosition >= items.size) return@setOnClickListener
                    items.removeAt(currentPosition)
                    notifyItemRemoved(currentPosition)
                    // Marks the rows from the removed slot onward as changed so they are rebound.
                    notifyItemRangeChanged(currentPosition, itemCount)
                    onItemRemoved()
                }
            }
        }
    }

    val data: List<Uri> get() = items
}
