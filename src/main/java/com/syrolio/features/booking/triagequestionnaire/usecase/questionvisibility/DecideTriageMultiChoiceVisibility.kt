/*
 * Toggles a sub-question's visibility for multi-choice answers. When the selected text equals the
 * triggering answer of the matching sub-question under the selected question, a hidden
 * sub-question is shown and a shown one is hidden. Every other case keeps the current visibility.
 */
package com.syrolio.features.booking.triagequestionnaire.usecase.questionvisibility

import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageQuestion
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageSubQuestion
import javax.inject.Inject

internal class DecideTriageMultiChoiceVisibility @Inject constructor() : TriageSubQuestionVisibility {

	override fun execute(
		selectedText : String,
		selectedQuestion : TriageQuestion,
		subQuestion : TriageSubQuestion,
		isCurrentlyVisible : Boolean
	) : Boolean {
		return if (subQuestionBelongsToSelectedQuestionAndTriggeringAnswerMatchesSelectedText(selectedQuestion, subQuestion, selectedText)) {
			// With trigger "Yes", picking "Yes" turns hidden into shown, and picking "Yes" again
			// turns it back to hidden.
			subQuestion.triggeringAnswer == selectedText && !isCurrentlyVisible
		} else {
			isCurrentlyVisible
		}
	}

	private fun subQuestionBelongsToSelectedQuestionAndTriggeringAnswerMatchesSelectedText(
		selectedQuestion : TriageQuestion,
		subQuestion : TriageSubQuestion,
		selectedText : String
	) : Boolean {
		// A null list or no equal element yields null, which never equals selectedText, so the
		// result is false.
		return selectedQuestion.subquestions
				?.firstOrNull { it == subQuestion }
				?.triggeringAnswer == selectedText
	}
}
