/*
 * Declares the contract that turns a tapped position and current rows into updated rows.
 */
package com.syrolio.features.multipleGuardianship.ui

interface OnGuardianMultiItemSelected {

    data class Result(
        val position: Int,
        val currentData: List<GuardianMultiChoiceView.Data>
    )

    fun execute(result: Result): List<GuardianMultiChoiceView.Data>
}
