/*
 * Converts parsed pathway schemas into the domain model: a pathway summary, its sections and a
 * tree of questions. The public methods take either a root holding many pathways or a single
 * pathway, read as a summary or as sections. Private mapToDomain overloads, chosen by parameter
 * type, handle the section, question, answer and subquestion levels. Subquestions recurse to any
 * depth, each tied to the answer that triggers it.
 */
package com.syrolio.features.quickconsult.pathways.data

import com.syrolio.extension.valueOrIfBlankThenNull
import com.syrolio.features.quickconsult.pathways.data.schema.AnswerSchema
import com.syrolio.features.quickconsult.pathways.data.schema.PathwayRootSchema
import com.syrolio.features.quickconsult.pathways.data.schema.PathwaySchema
import com.syrolio.features.quickconsult.pathways.data.schema.QuestionSchema
import com.syrolio.features.quickconsult.pathways.data.schema.SectionSchema
import com.syrolio.features.quickconsult.pathways.data.schema.SubquestionSchema
import com.syrolio.features.quickconsult.pathways.domain.Answer
import com.syrolio.features.quickconsult.pathways.domain.Pathway
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.domain.Section
import com.syrolio.features.quickconsult.pathways.domain.SubQuestion
import com.syrolio.features.quickconsult.pathways.domain.TopLevelQuestion
import com.syrolio.features.quickconsult.pathways.ui.questions.data.QuickConsultQuestionTypes
import javax.inject.Inject

class PathwaysMapper @Inject constructor() {

    fun mapSectionToDomain(schema: PathwaySchema): List<Section> {
        // Every section receives the parent pathway's version; for example, all sections of a
        // version 3 pathway get 3.
        return schema.sections.map { mapToDomain(it, schema.version) }
    }

    fun mapToDomain(schema: PathwayRootSchema): List<Pathway> {
        return schema.pathways.map { mapToDomain(it) }
    }

    fun mapToDomain(schema: PathwaySchema): Pathway {
        return Pathway(
            id = schema.id,
            title = schema.name,
            categoryId = schema.category.id,
            strapline = schema.strapline,
            description = schema.description,
            imageUrl = schema.mobileIcon,
            requirements = schema.requirements
        )
    }

    private fun mapToDomain(schema: SectionSchema, pathwayVersion: Int): Section {
        return Section(
            id = schema.id,
            name = schema.name,
            pathwayVersion = pathwayVersion,
            questions = schema.questions.map { mapToDomain(it) }
        )
    }

    private fun mapToDomain(schema: QuestionSchema): Question {
        // Each question in a section becomes a TopLevelQuestion. Its subquestions list is used
        // without the null fallback applied to nested ones.
        return TopLevelQuestion(
            id = schema.id,
            mandatory = schema.mandatory,
            text = schema.text,
            answer = mapToDomain(schema.answer),
            subquestions = mapToDomain(schema.subquestions),
            patientInformation = schema.patientInformation.valueOrIfBlankThenNull()
        )
    }

    private fun mapToDomain(schema: AnswerSchema): Answer {
        val type = QuickConsultQuestionTypes.fromValue(schema.type)
        // For example, IMAGE_MULTI_CHOICE takes its options from imageContent, while any type
        // outside the three image types reads values.
        val values = when (type) {
            QuickConsultQuestionTypes.IMAGE_SINGLE_CHOICE, QuickConsultQuestionTypes.IMAGE_MULTI_CHOICE, QuickConsultQuestionTypes.IMAGE_MULTI_CHOICE_COMBINED -> {
                schema.imageContent
            }
            else -> schema.values
        }
        return Answer(
            values = values,
            label = schema.label,
            type = type
        )
    }

    private fun mapToDomain(schema: List<SubquestionSchema>): List<SubQuestion> {
        return schema.map {
            // Each entry becomes a SubQuestion that wraps a full TopLevelQuestion together with
            // the answer that reveals it, so the schema's tree shape is preserved.
            SubQuestion(
                question = TopLevelQuestion(
                    id = it.id,
                    mandatory = it.mandatory,
                    text = it.text,
                    answer = mapToDomain(it.answer),
                    subquestions = mapToDomain(it.subquestions ?: emptyList()),
                    patientInformation = it.patientInformation.valueOrIfBlankThenNull()
                ),
                triggeringAnswer = it.triggeringAnswer
            )
        }
    }
}
