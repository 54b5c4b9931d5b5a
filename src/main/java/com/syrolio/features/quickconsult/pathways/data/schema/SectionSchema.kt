/*
 * Immutable section value holding its questions, a next-section id, string timestamps, a version
 * and nullable exceptions.
 */
package com.syrolio.features.quickconsult.pathways.data.schema

data class SectionSchema(
    val id: String,
    val name: String,
    val createdAt: String,
    val updatedAt: String,
    val questions: List<QuestionSchema>,
    val nextSectionId: String,
    val exceptions: List<String>?,
    val version: Int
)
