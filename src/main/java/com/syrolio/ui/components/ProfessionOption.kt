/*
 * One selectable profession: an id, its label, and whether it can be chosen, true by default.
 */
package com.syrolio.ui.components

data class ProfessionOption(
    val id: String,
    val label: String,
    val enabled: Boolean = true,
)
