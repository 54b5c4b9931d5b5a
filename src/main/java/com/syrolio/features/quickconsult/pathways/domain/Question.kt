package com.syrolio.features.quickconsult.pathways.domain

import java.io.Serializable

/**
 * A question of a quick consult pathway section: a top-level question, or a subquestion shown for
 * one answer of its parent.
 */
sealed interface Question : Serializable {
    val id: String
    val mandatory: Boolean
    val text: String
    val answer: Answer
    val subQuestions: List<SubQuestion>
    val patientInformation: String?
}
