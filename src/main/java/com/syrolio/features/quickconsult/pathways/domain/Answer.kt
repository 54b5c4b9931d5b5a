package com.syrolio.features.quickconsult.pathways.domain

import com.syrolio.features.quickconsult.pathways.ui.questions.data.QuickConsultQuestionTypes
import java.io.Serializable

/**
 * The possible answers of a question (texts, or images for the image types) and its label.
 */
data class Answer(
    val values: List<String>,
    val label: String?,
    val type: QuickConsultQuestionTypes
) : Serializable {
    val answers: List<String>
        get() = values
}
