/*
 * Holds a question's own data. subQuestions exposes the subquestions list through the Question
 * interface, and SubQuestion reads through to it.
 */
package com.syrolio.features.quickconsult.pathways.domain

data class TopLevelQuestion(
    override val id: String,
    override val mandatory: Boolean,
    override val text: String,
    override val answer: Answer,
    val subquestions: List<SubQuestion>,
    override val patientInformation: String?
) : Question {
    override val subQuestions: List<SubQuestion>
        get() = subquestions
}
