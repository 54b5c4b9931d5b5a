/*
 * Picks the selection rule for a choice question from its type. Plain and image multi-choice share
 * one toggling rule, and the combined variants share a rule with an exclusive last option.
 * Single-choice, yes/no and image single-choice get a single-choice rule.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice

import com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases.MultipleChoiceCombinedSelected
import com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases.MultipleChoiceSelected
import com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases.OnItemSelected
import com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases.SingleChoiceSelected
import com.syrolio.features.quickconsult.pathways.ui.questions.data.QuickConsultQuestionTypes
import javax.inject.Inject

internal class ItemSelectedUseCaseFactory @Inject constructor(
    private val multipleChoiceSelected: MultipleChoiceSelected,
    private val multipleChoiceCombinedSelected: MultipleChoiceCombinedSelected
) {
    /**
     * Only choice question types are supported. A null or any non-choice type throws
     * IllegalStateException, so callers must filter these out first.
     */
    fun create(
        type: QuickConsultQuestionTypes?,
        isMandatory: Boolean
    ): OnItemSelected = when (type) {
        // The when is an expression over the enum and null, so it must stay exhaustive. A new
        // question type will not compile until it is placed in one of these groups.
        QuickConsultQuestionTypes.UNDEFINED,
        QuickConsultQuestionTypes.ACKNOWLEDGE,
        QuickConsultQuestionTypes.FREE_TEXT,
        QuickConsultQuestionTypes.FILE_UPLOAD, QuickConsultQuestionTypes.INFO_ONLY, QuickConsultQuestionTypes.CALENDAR,
        QuickConsultQuestionTypes.BMI, QuickConsultQuestionTypes.BLOOD_PRESSURE, QuickConsultQuestionTypes.NUMERIC,
        null -> throw IllegalStateException("Not handled by this VM")

        QuickConsultQuestionTypes.MULTI_CHOICE,
        QuickConsultQuestionTypes.IMAGE_MULTI_CHOICE -> multipleChoiceSelected

        QuickConsultQuestionTypes.MULTI_CHOICE_COMBINED,
        QuickConsultQuestionTypes.IMAGE_MULTI_CHOICE_COMBINED -> multipleChoiceCombinedSelected

        // Unlike the two injected rules, a new SingleChoiceSelected is built on each call because
        // it carries isMandatory. isMandatory has no effect on the multi-choice branches.
        QuickConsultQuestionTypes.SINGLE_CHOICE,
        QuickConsultQuestionTypes.YES_NO,
        QuickConsultQuestionTypes.IMAGE_SINGLE_CHOICE -> SingleChoiceSelected(isMandatory)
    }
}
