/*
 * Decides whether a sub-question is shown after an answer is picked. Sub-questions of the selected
 * question become visible exactly when their triggering answer equals the selected text, and
 * sub-questions of any other question keep their current visibility.
 */
package com.syrolio.features.booking.triagequestionnaire.usecase.questionvisibility

import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageQuestion
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageSubQuestion
import javax.inject.Inject

internal class DecideRestOfTriageQuestionsVisibility @Inject constructor() : TriageSubQuestionVisibility {

	override fun execute(
		selectedText: String, selectedQuestion: TriageQuestion, subQuestion: TriageSubQuestion,
		isCurrentlyVisible: Boolean
	): Boolean = when {
		!(subQuestion belongsTo selectedQuestion) -> isCurrentlyVisible
		else -> subQuestion.triggeringAnswer == selectedText
	}

	private infix fun TriageSubQuestion.belongsTo(question: TriageQuestion): Boolean =
		question.subquestions?.contains(this) ?: false
}
