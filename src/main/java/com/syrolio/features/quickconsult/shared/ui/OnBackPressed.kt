package com.syrolio.features.quickconsult.shared.ui

/**
 * A screen that handles the back press itself; true means it was consumed.
 */
interface OnBackPressed {
    fun onBackPressed(): Boolean
}
