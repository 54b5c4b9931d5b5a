/*
 * Maps a question type to the layout family used for its choices; the view model posts this result
 * as the layout type.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice

import com.syrolio.features.quickconsult.pathways.ui.questions.data.QuickConsultQuestionTypes

import javax.inject.Inject

class ChoiceViewTypeAdapter @Inject constructor() {

    /**
     * Text and yes/no types give ANSWER, and the three image types give IMAGE. Any other type
     * throws IllegalStateException, so init fails for a non-choice question.
     */
    fun execute(type: QuickConsultQuestionTypes): ChoiceView.Type {
        return when (type) {
            QuickConsultQuestionTypes.SINGLE_CHOICE,
            QuickConsultQuestionTypes.MULTI_CHOICE,
            QuickConsultQuestionTypes.MULTI_CHOICE_COMBINED,
            QuickConsultQuestionTypes.YES_NO -> ChoiceView.Type.ANSWER
            QuickConsultQuestionTypes.IMAGE_SINGLE_CHOICE,
            QuickConsultQuestionTypes.IMAGE_MULTI_CHOICE,
            QuickConsultQuestionTypes.IMAGE_MULTI_CHOICE_COMBINED -> ChoiceView.Type.IMAGE
            else -> throw IllegalStateException("These Answer Types don't belong to this VM")
        }
    }
}
