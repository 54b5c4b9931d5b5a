/*
 * Treats a list of toggle buttons as a single-choice group by storing the index of the last
 * switched button in checkedIndex, where -1 means none.
 */
package com.syrolio.features.booking.appointmentdetails.util

import android.widget.ToggleButton

class SwitchList : ArrayList<ToggleButton>() {

    override val size: Int
        get() = super.size

    var checkedIndex = -1

    override operator fun contains(element: ToggleButton): Boolean = super.contains(element)

    override fun indexOf(element: ToggleButton): Int = super.indexOf(element)

    override fun lastIndexOf(element: ToggleButton): Int = super.lastIndexOf(element)

    override fun removeAt(index: Int): ToggleButton = super.removeAt(index)

    override fun remove(element: ToggleButton) = super.remove(element)

    /**
     * Reads each button's own isChecked, so it can return true even while checkedIndex is -1.
     */
    fun hasSelected(): Boolean {
        if (isNotEmpty()) {
            forEach {
                if (it.isChecked) return true
            }
        }
        return false
    }

    fun reset() {
        if (checkedIndex != -1) {
            get(checkedIndex).isChecked = false
            checkedIndex = -1
        }
    }

    /**
     * Only unchecks the previously tracked button and leaves checking the new one to the caller.
     * With checkedIndex 2, switching to the button at index 0 unchecks index 2 and stores 0.
     */
    fun switch(button: ToggleButton) {
        val index = indexOf(button)
        if (checkedIndex != -1 && checkedIndex != index) {
            get(checkedIndex).isChecked = false
        }

        checkedIndex = index
    }
}
