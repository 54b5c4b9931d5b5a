/*
 * Shows one clinician's name above a toggle button for each of their recommended slots. Each
 * button is added to a SwitchList the caller shares across rows, and its click goes through
 * RecommendedSlotClickListener to onSlotButtonClicked. That function calls switch on the list and
 * then reports the slot with the button's checked state.
 */
package com.syrolio.features.booking.appointmentdetails.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.syrolio.features.booking.appointmentdetails.ui.model.RecommendedSlotData
import com.syrolio.features.booking.appointmentdetails.ui.model.RecommendedSlotUiBinding
import com.syrolio.features.booking.appointmentdetails.util.SwitchList

/**
 * A clinician's recommended slots; one slot across all rows sharing [SwitchList] can be chosen.
 */
class RecommendedSlotItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /**
     * removeAllViews drops the old buttons from the layout but not from switchList, so the caller
     * clears the list before rebuilding, as showSlots does.
     */
    fun setData(
        uiBinding: RecommendedSlotUiBinding,
        switchList: SwitchList,
        timeFormatter: (String) -> String,
        onSlotSelected: (RecommendedSlotData, Boolean) -> Unit,
    ) {
        removeAllViews()
        addView(TextView(context).apply { text = uiBinding.doctorName })
        uiBinding.slots.forEach { slot ->
            val button = RecommendedSlotButton(context).apply { setTime(timeFormatter(slot.dateTime)) }
            // Every button joins the same list so a tap can be resolved against the buttons of all
            // rows.
            switchList.add(button)
            button.setOnClickListener(RecommendedSlotClickListener(switchList, button, slot, onSlotSelected, uiBinding, 0))
            addView(button)
        }
    }

    companion object {
        @JvmStatic
        fun onSlotButtonClicked(
            switchList: SwitchList,
            button: RecommendedSlotButton,
            data: RecommendedSlotData,
            onSlotSelected: (RecommendedSlotData, Boolean) -> Unit,
            uiBinding: RecommendedSlotUiBinding,
            view: View,
        ) {
            // isChecked is read after switch, so the callback gets the state that switch leaves
            // the button in.
            switchList.switch(button)
            onSlotSelected(data, button.isChecked)
        }
    }
}
