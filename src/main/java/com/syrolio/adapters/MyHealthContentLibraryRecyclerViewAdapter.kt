/*
 * Adapts carousel items into content library cards for a RecyclerView, building each card in code
 * and filling it through GlideWrapper. Binding sets each card's data and tag, and a tap passes the
 * item's id, type, content type, title and content to the onSelectedContent callback, which does
 * nothing until a caller assigns it.
 */
package com.syrolio.adapters

import android.view.ViewGroup
import com.syrolio.helpers.GlideWrapper
import com.syrolio.models.myhealth.landingpage.MyHealthType
import com.syrolio.viewmodels.myhealth.CarouselUiBinding.Item
import com.syrolio.views.ViewWrapper
import com.syrolio.views.myhealth.MyHealthContentLibraryCardItemView
import javax.inject.Inject

class MyHealthContentLibraryRecyclerViewAdapter @Inject constructor(
    private val glideWrapper: GlideWrapper,
) :
    RecyclerViewAdapterBase<Item, MyHealthContentLibraryCardItemView>() {

    override fun onCreateItemView(
        parent: ViewGroup,
        viewType: Int
    ): MyHealthContentLibraryCardItemView {
        return MyHealthContentLibraryCardItemView(parent.context)
    }

    override fun onBindViewHolder(
        holder: ViewWrapper<MyHealthContentLibraryCardItemView>,
        position: Int
    ) {
        val item = this.items[position]
        this.onBindViewHolder(holder.itemView as MyHealthContentLibraryCardItemView, item)
        // The listener captures the item for this position, so when a holder is rebound its click
        // reports the new item's values.
        holder.itemView.setOnClickListener {
            onSelectedContent(
                item.id,
                item.type,
                item.contentType,
                item.title,
                item.content
            )
        }
    }

    private fun onBindViewHolder(
        itemView: MyHealthContentLibraryCardItemView,
        item: Item
    ) {
        itemView.setData(glideWrapper, item)
        itemView.tag = item.id
    }

    var onSelectedContent :(id: String,
    type: MyHealthType,
    contentType: String,
    title: String,
    content: String)->Unit = { _,_,  _, _, _ ->
    }
}
