/*
 * A clickable card that inflates a layout holding a description and a toggle button. The
 * description comes from a styled attribute. A tap anywhere on the card flips the toggle. Each
 * checked change is passed to every registered callback, which are added with += and removed with
 * -=.
 */
package com.syrolio.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import com.syrolio.R

/**
 * A card that wraps a toggle button and is clickable. It can inform its listeners when its state is changed.
 */
open class ToggleCardView(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {
    /**
     * Receives the toggle's new checked value, whatever the parameter name says.
     */
    interface ToggleCardCallback {
        fun onToggleChanged(isChanged: Boolean)
    }

    /**
     * Callbacks are notified in the order they were added. A duplicate is notified once per entry,
     * and -= removes one entry at a time.
     */
    @VisibleForTesting
    val listeners = mutableListOf<ToggleCardCallback>()

    init {
        // Attaches to this view, so the findViewById lookups below find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.item_toggle_card, this)

        val array = context.obtainStyledAttributes(attributeSet, R.styleable.ToggleCardView, 0, 0)
        try {
            // Index 0 holds the card's description text attribute
            findViewById<TextView>(R.id.description_text_view).text = array.getText(0)
        } finally {
            // Recycling in finally returns the array even if setting the text throws.
            array.recycle()
        }

        // Both setups look up toggle_button, so they must run after inflation.
        setupOnToggleChanged()
        setupOnCardClicked()
    }

    private fun setupOnCardClicked() {
        val button = findViewById<ToggleButton>(R.id.toggle_button)
        // Flipping the button fires its checked-change listener, so a card click reaches the
        // callbacks as well.
        setOnClickListener { button.isChecked = !button.isChecked }
    }

    private fun setupOnToggleChanged() {
        val button = findViewById<ToggleButton>(R.id.toggle_button)
        button.setOnCheckedChangeListener { _, checked ->
            listeners.forEach { it.onToggleChanged(checked) }
        }
    }

    fun isChecked(): Boolean {
        return findViewById<ToggleButton>(R.id.toggle_button).isChecked
    }

    operator fun minusAssign(callback: ToggleCardCallback) {
        listeners.remove(callback)
    }

    operator fun plusAssign(callback: ToggleCardCallback) {
        listeners += callback
    }

    /**
     * CompoundButton only notifies on a real change, so the callbacks fire only when checked
     * differs from the current value.
     */
    fun setChecked(checked: Boolean) {
        findViewById<ToggleButton>(R.id.toggle_button).isChecked = checked
    }
}
