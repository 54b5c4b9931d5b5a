/*
 * Shows the chosen file Uris as rows, each with a remove button that deletes its Uri from the list
 * the adapter holds, tells the RecyclerView about the change and then calls onItemRemoved so the
 * owner can react; data exposes that same list, so it reflects every removal.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.fileupload

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import com.syrolio.R
import com.syrolio.adapters.RecyclerViewAdapterBase
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport
import com.syrolio.views.ViewWrapper
import javax.inject.Inject

@ExcludeFromJacocoGeneratedReport
class FileUploadAdapter @Inject constructor() : RecyclerViewAdapterBase<Uri, FileUploadItemView>() {

    val data: List<Uri>
        get() = items

    var onItemRemoved: () -> Unit = {}

    override fun onCreateItemView(parent: ViewGroup, viewType: Int) = FileUploadItemView(parent.context)

    override fun onBindViewHolder(holder: ViewWrapper<FileUploadItemView>, position: Int) {
        (holder.itemView as FileUploadItemView).apply {
            setData(items[position])

            findViewById<ImageView>(R.id.remove_button)!!.setOnClickListener {
                // Read at click time rather than captured at bind, because earlier removals shift
                // positions; a negative value means the row is no longer bound to a position.
                val currentPosition = holder.adapterPosition
                if (currentPosition < 0 || currentPosition >= items.size) return@setOnClickListener
                items.removeAt(currentPosition)

                notifyItemRemoved(currentPosition)
                notifyItemRangeChanged(currentPosition, itemCount)
                onItemRemoved()
            }
        }
    }
}
