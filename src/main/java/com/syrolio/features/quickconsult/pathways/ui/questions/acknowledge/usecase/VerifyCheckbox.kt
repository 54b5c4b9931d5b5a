/*
 * Passes unless the question is mandatory and unticked; only in that case does it call onError and
 * return false.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.acknowledge.usecase

import javax.inject.Inject

class VerifyCheckbox @Inject constructor() {

    fun execute(isMandatory: Boolean, currentStateIsChecked: Boolean, onError: () -> Unit): Boolean =
        if (isMandatory && !currentStateIsChecked) {
            onError()
            false
        } else {
            true
        }
}
