package com.syrolio.features.quickconsult.pathways.domain

/**
 * Shown when the parent question is answered with triggeringAnswer. Everything else reads through
 * to the wrapped question.
 */
data class SubQuestion(
    private val question: TopLevelQuestion,
    val triggeringAnswer: String
) : Question {
    override val id: String
        get() = question.id
    override val mandatory: Boolean
        get() = question.mandatory
    override val text: String
        get() = question.text
    override val answer: Answer
        get() = question.answer
    override val subQuestions: List<SubQuestion>
        get() = question.subQuestions
    override val patientInformation: String?
        get() = question.patientInformation
}
