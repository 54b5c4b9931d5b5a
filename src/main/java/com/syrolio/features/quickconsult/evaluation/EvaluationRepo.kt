package com.syrolio.features.quickconsult.evaluation

import com.syrolio.features.quickconsult.evaluation.domain.SectionEvaluation
import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider

interface EvaluationRepo {
    /**
     * Sends the answers of one pathway section and returns the clinical flag they raise.
     */
    suspend fun evaluateSection(sectionId: String, answers: Set<AnswerProvider.Data>): SectionEvaluation
}
