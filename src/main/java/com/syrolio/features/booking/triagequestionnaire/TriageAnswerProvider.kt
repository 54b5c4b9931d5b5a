/*
 * Wraps one triage question's current state in a sealed Data value returned by a single-method
 * functional interface. The variants here cover single-choice, multiple-choice, file-upload and
 * toggle questions. Each exposes its chosen values through selectedAnswers, so callers can read
 * any question the same way.
 */
package com.syrolio.features.booking.triagequestionnaire

import com.syrolio.extension.empty
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageSelectAnswerSchema
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport
import java.io.File

fun interface TriageAnswerProvider {
    fun provide(): Data

    sealed interface Data {
        val questionText: String
        val questionType: String
        val parentQuestionText: String
        val selectedAnswers: List<TriageSelectAnswerSchema>?
        val possibleAnswers: List<String>?
        val required: Boolean
    }

    data class SingleAnswer(
        override val questionText: String,
        override val questionType: String,
        override val parentQuestionText: String,
        val answer: TriageSelectAnswerSchema?,
        override val possibleAnswers: List<String>?,
        override val required: Boolean
    ) : Data {
        /**
         * A null answer becomes an empty list rather than null, so this variant never reports null
         * selections even though Data allows it.
         */
        override val selectedAnswers: List<TriageSelectAnswerSchema> = answer?.let { listOf(it) } ?: emptyList()
    }

    /**
     * Unlike the other variants, selectedAnswers is taken as given and may be null.
     */
    data class MultiAnswer(
        override val questionText: String,
        override val questionType: String,
        override val parentQuestionText: String,
        override val selectedAnswers: List<TriageSelectAnswerSchema>?,
        override val possibleAnswers: List<String>?,
        override val required: Boolean
    ) : Data

    @ExcludeFromJacocoGeneratedReport
    data class FileUpload(
        override val questionText: String,
        override val questionType: String,
        override val parentQuestionText: String,
        val files: List<File>,
        override val possibleAnswers: List<String>?,
        override val required: Boolean
    ) : Data {
        /**
         * Built once at construction and declared in the body, so it is left out of equals and
         * hashCode. Each file becomes one entry carrying its name and the file, so two files give
         * two entries.
         */
        override val selectedAnswers: List<TriageSelectAnswerSchema> = files.map {
            TriageSelectAnswerSchema(
                String.empty(),
                String.empty(),
                String.empty(),
                it.name,
                it
            )
        }
    }

    data class ToggleAnswer(
        override val questionText: String,
        override val questionType: String,
        override val parentQuestionText: String,
        val answer: TriageSelectAnswerSchema?,
        override val possibleAnswers: List<String>?,
        override val required: Boolean
    ) : Data {
        /**
         * Holds at most one entry.
         */
        override val selectedAnswers: List<TriageSelectAnswerSchema> = answer?.let { listOf(it) } ?: emptyList()
    }
}
