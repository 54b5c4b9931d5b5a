/*
 * Renders two kinds of carousel entries, info cards and a view-all card, and chooses the view
 * class from the CarouselUiBinding subtype. getItemViewType maps each subtype to a CarouselType
 * ordinal, and onCreateItemView maps that ordinal back, so the enum order links the two methods.
 * Clicks go out through two callback properties that the owner assigns; until then both do
 * nothing.
 */
package com.syrolio.adapters

import android.view.View
import android.view.ViewGroup
import com.syrolio.helpers.GlideWrapper
import com.syrolio.models.myhealth.landingpage.MyHealthType
import com.syrolio.viewmodels.myhealth.CarouselUiBinding
import com.syrolio.views.ViewWrapper
import com.syrolio.views.myhealth.MyHealthCarouselInfoCardItemView
import com.syrolio.views.myhealth.MyHealthCarouselViewAllView
import javax.inject.Inject

class MyHealthCarouselRecyclerViewAdapter @Inject constructor(
    private val glideWrapper: GlideWrapper
) : RecyclerViewAdapterBase<CarouselUiBinding, View>() {

    /**
     * Receives the id, type, contentType, title and content of the clicked card, taken from the
     * item that was bound to the view.
     */
    var onSelectedContent: (
        id: String, type: MyHealthType, contentType: String, title: String, content: String
    ) -> Unit = { _, _, _, _, _ -> }
    var onViewAllSelected: () -> Unit = { }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CarouselUiBinding.Item -> CarouselType.ITEM.ordinal
            is CarouselUiBinding.ViewAll -> CarouselType.VIEW_ALL.ordinal
        }
    }

    override fun onCreateItemView(parent: ViewGroup, viewType: Int): View {
        // viewType is the ordinal from getItemViewType, so indexing values() reverses that
        // mapping: 0 gives ITEM and 1 gives VIEW_ALL.
        return when (CarouselType.values()[viewType]) {
            CarouselType.ITEM -> MyHealthCarouselInfoCardItemView(parent.context)
            CarouselType.VIEW_ALL -> MyHealthCarouselViewAllView(parent.context)
        }
    }

    override fun onBindViewHolder(holder: ViewWrapper<View>, position: Int) {
        when (val data = items[position]) {
            is CarouselUiBinding.Item -> {
                (holder.view as MyHealthCarouselInfoCardItemView).apply {
                    tag = data.id
                    setData(glideWrapper, data)
                    // The listener is replaced on every bind and captures the current data, so a
                    // recycled view reports the item it now shows.
                    setOnClickListener {
                        onSelectedContent(data.id, data.type, data.contentType, data.title, data.content)
                    }
                }
            }
            is CarouselUiBinding.ViewAll -> {
                (holder.view as MyHealthCarouselViewAllView).apply {
                    // The view-all card is tagged with its content, while info cards are tagged
                    // with their id.
                    tag = data.content
                    setData(data)
                    setOnClickListener { onViewAllSelected() }
                }
            }
        }
    }

    /**
     * The ordinals serve as RecyclerView view types, so reordering these constants changes the
     * mapping between getItemViewType and onCreateItemView.
     */
    enum class CarouselType {
        ITEM,
        VIEW_ALL
    }

    companion object {
        /** The click that carries no item data: the "view all" card, as bound in onBindViewHolder. */
        @JvmStatic
        fun onCarouselItemClicked(adapter: MyHealthCarouselRecyclerViewAdapter, view: View) = adapter.onViewAllSelected()
    }
}
