package com.syrolio.features.quickconsult.pathways.ui

import android.net.Uri

/**
 * A pathway question fragment that can report its answer.
 */
interface AnswerProvider {
    fun provide(): Data

    fun answerProviderData(): Data = provide()

    /**
     * One answer, keyed by question id. resolvedAnswer is what the evaluation request sends.
     */
    sealed interface Data {
        val id: String
        val resolvedAnswer: List<String>?

        data class SingleAnswer(override val id: String, val answer: String) : Data {
            override val resolvedAnswer: List<String>
                get() = listOf(answer)
        }

        data class MultiAnswer(override val id: String, val answers: List<String>) : Data {
            override val resolvedAnswer: List<String>
                get() = answers
        }

        data class Acknowledge(override val id: String, val checked: Boolean) : Data {
            override val resolvedAnswer: List<String>
                get() = listOf(checked.toString())
        }

        /**
         * Sends the file names; the files themselves are uploaded separately.
         */
        data class FileUpload(override val id: String, val files: List<Uri>) : Data {
            override val resolvedAnswer: List<String>
                get() = files.mapNotNull { it.lastPathSegment }
        }
    }
}
