/*
 * Data binding adapter that sends a ToggleButton's checked changes to a CheckedChangedListener.
 */
package com.syrolio.util.bindingadapters

import android.widget.ToggleButton
import androidx.databinding.BindingAdapter

@BindingAdapter("onToggleCheckedChanged")
fun ToggleButton.bindOnCheckedChanged(onCheckedChanged: CheckedChangedListener) {
    // Replaces any listener set earlier, since the button keeps only one.
    setOnCheckedChangeListener { _, isChecked ->
        onCheckedChanged.onChecked(isChecked)
    }
}

fun notifyChecked(listener: CheckedChangedListener, button: android.widget.CompoundButton, isChecked: Boolean) = listener.onChecked(isChecked)
