/*
 * Converts between answer sets and wire schemas: the answers become a section request, and a
 * response's flag string becomes a domain flag level.
 */
package com.syrolio.features.quickconsult.evaluation

import com.syrolio.features.quickconsult.evaluation.domain.FlagLevel
import com.syrolio.features.quickconsult.evaluation.domain.SectionEvaluation
import com.syrolio.features.quickconsult.evaluation.schema.ConsultationQuestionSchema
import com.syrolio.features.quickconsult.evaluation.schema.ConsultationSectionEvaluationRequestSchema
import com.syrolio.features.quickconsult.evaluation.schema.ConsultationSectionEvaluationResponseSchema
import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider

import javax.inject.Inject

class EvaluationMapper @Inject constructor() {

    /**
     * Only the flag string is read, so the response's eligibility and its per-question results are
     * dropped.
     */
    fun mapToDomain(responseSchema: ConsultationSectionEvaluationResponseSchema): SectionEvaluation {
        return SectionEvaluation(FlagLevel.fromValue(responseSchema.flagLevel))
    }

    /**
     * Questions follow the set's iteration order, and an empty set yields an empty question list.
     */
    fun mapToSchema(sectionId: String, answers: Set<AnswerProvider.Data>): ConsultationSectionEvaluationRequestSchema {
        return ConsultationSectionEvaluationRequestSchema(sectionId,answers.map { questions(it) })
    }

    private fun questions(data: AnswerProvider.Data): ConsultationQuestionSchema {
        return ConsultationQuestionSchema( data.id, data.resolvedAnswer)
    }
}
