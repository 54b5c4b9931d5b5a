/*
 * Shows a day's slots as toggle buttons and tracks one selected index. setSlots replaces the list
 * and its selection, and a tap toggles the selection. Both report the selected slot, or null, to
 * onSlotSelected.
 */
package com.syrolio.features.booking.appointmentdetails.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.webservice.entities.DcaAppointmentSlot

/**
 * The free slots of a day; one can be selected at a time.
 */
class SlotsAdapter(
    private val timeFormatter: (String) -> String,
    private val onSlotSelected: (DcaAppointmentSlot?) -> Unit,
) : RecyclerView.Adapter<SlotsAdapter.ViewHolder>() {

    private var slots: List<DcaAppointmentSlot> = emptyList()
    /**
     * NO_POSITION means nothing is selected; otherwise the value is a position in slots.
     */
    private var selectedIndex = RecyclerView.NO_POSITION

    fun setSlots(slots: List<DcaAppointmentSlot>, preferredIndex: Int = RecyclerView.NO_POSITION) {
        this.slots = slots
        selectedIndex = preferredIndex
        notifyDataSetChanged()
        // getOrNull turns an out-of-range or NO_POSITION index into null, so the callback reports
        // no selection; for example preferredIndex 5 with three slots gives null.
        onSlotSelected(slots.getOrNull(selectedIndex))
    }

    override fun getItemCount(): Int = slots.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ToggleButton(parent.context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val time = timeFormatter(slots[position].start.orEmpty())
        (holder.itemView as ToggleButton).apply {
            text = time
            textOn = time
            textOff = time
            isChecked = position == selectedIndex
            setOnClickListener(BookingClickListener({ _: Any? -> select(holder.bindingAdapterPosition) }, 0))
        }
    }

    private fun select(position: Int) {
        val previous = selectedIndex
        // Tapping the selected slot again clears the selection, and tapping another moves it; both
        // the old and the new row are rebound, so only one button stays checked.
        selectedIndex = if (position == selectedIndex) RecyclerView.NO_POSITION else position
        if (previous != RecyclerView.NO_POSITION) notifyItemChanged(previous)
        notifyItemChanged(position)
        onSlotSelected(slots.getOrNull(selectedIndex))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            @JvmStatic
            fun onSlotClicked(action: (View) -> Unit, view: View) {
                action(view)
            }
        }
    }
}
