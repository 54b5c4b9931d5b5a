package com.syrolio.features.booking

import androidx.annotation.ColorRes

/**
 * Implemented by the activity hosting the booking screens, so a screen can change its toolbar and
 * status bar.
 */
interface ConfigurableToolbarListener {
    fun hideToolbar()
    fun showToolbar()
    fun setStatusBarColour(@ColorRes colour: Int)
}
