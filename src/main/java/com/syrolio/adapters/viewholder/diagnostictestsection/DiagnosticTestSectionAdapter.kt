/*
 * Binds diagnostic test groups into item views. Taps are reported through the shared RxEventBus
 * instead of a callback, as an AdapterClickEvent that carries the row position.
 */
package com.syrolio.adapters.viewholder.diagnostictestsection

import android.view.ViewGroup
import com.syrolio.adapters.RecyclerViewAdapterBase
import com.syrolio.presentation.entity.DiagnosticTestGroupUiBinding
import com.syrolio.util.eventbus.Event
import com.syrolio.util.eventbus.RxEventBus
import com.syrolio.views.ViewWrapper

class DiagnosticTestSectionAdapter :
    RecyclerViewAdapterBase<DiagnosticTestGroupUiBinding, DiagnosticTestSectionItemView>() {
    override fun onCreateItemView(
        parent: ViewGroup,
        viewType: Int
    ) = DiagnosticTestSectionItemView(parent.context)

    override fun onBindViewHolder(
        holder: ViewWrapper<DiagnosticTestSectionItemView>,
        position: Int
    ) {
        holder.view.bind(this.items[position])
        // The event carries the position captured at this bind, so subscribers must map that index
        // back to the items themselves.
        holder.view.setOnClickListener {
            RxEventBus.getInstance().publish(Event.AdapterClickEvent(position))
        }
    }
}
