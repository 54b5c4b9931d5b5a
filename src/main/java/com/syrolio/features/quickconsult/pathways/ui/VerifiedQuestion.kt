package com.syrolio.features.quickconsult.pathways.ui

import com.syrolio.features.quickconsult.pathways.domain.Question

/**
 * A question with the result of checking its answer.
 */
data class VerifiedQuestion(val question: Question, private val isSuccessful: Boolean) {
    fun isValid(): Boolean = isSuccessful
}
