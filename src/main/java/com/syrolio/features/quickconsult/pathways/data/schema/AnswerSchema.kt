package com.syrolio.features.quickconsult.pathways.data.schema

/**
 * type is a QuickConsultQuestionTypes content key. Image types list their options in imageContent,
 * the others in values.
 */
data class AnswerSchema(
    val type: String,
    val values: List<String>,
    val imageContent: List<String>,
    val label: String?
)
