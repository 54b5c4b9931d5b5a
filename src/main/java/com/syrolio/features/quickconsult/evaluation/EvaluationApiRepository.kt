/*
 * Evaluates a section remotely by mapping the answers to a request schema, posting it through the
 * service, and mapping the response back to a domain evaluation.
 */
package com.syrolio.features.quickconsult.evaluation

import com.syrolio.features.quickconsult.evaluation.domain.SectionEvaluation
import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider

import javax.inject.Inject

class EvaluationApiRepository @Inject constructor(
    private val service: EvaluationService,
    private val evaluationMapper: EvaluationMapper
) : EvaluationRepo {
    override suspend fun evaluateSection(
        sectionId: String,
        answers: Set<AnswerProvider.Data>
    ): SectionEvaluation {
        val schema = evaluationMapper.mapToSchema(sectionId, answers)
        // Nothing here catches exceptions, so any failure from the service propagates to the
        // caller.
        val response = service.postConsultationSectionEvaluationRequest(schema)

        return evaluationMapper.mapToDomain(response)
    }
}
