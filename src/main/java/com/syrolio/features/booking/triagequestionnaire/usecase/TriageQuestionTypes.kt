package com.syrolio.features.booking.triagequestionnaire.usecase

import androidx.fragment.app.Fragment
import com.syrolio.extension.empty
import com.syrolio.features.booking.triagequestionnaire.questions.fileupload.fragments.FileUploadTriageQuestionFragment
import com.syrolio.features.booking.triagequestionnaire.questions.multiselect.MultiSelectTriageQuestionFragment
import com.syrolio.features.booking.triagequestionnaire.questions.singleselect.SingleSelectTriageQuestionFragment
import com.syrolio.features.booking.triagequestionnaire.questions.toggle.ToggleTriageQuestionFragment

/**
 * Contains the key for decoding the triage question type, and the fragment class associated
 * @param content  the key for the question type found in triage questionnaire data schema
 * @param fragment the class of the fragment associated with this question type
 */
enum class TriageQuestionTypes(val content: String, val fragment: Class<out Fragment>) {
    /**
     * Content strings must match schema keys exactly and stay unique, because fromValue takes the
     * first match.
     */
    MULTI_CHOICE("Multi", MultiSelectTriageQuestionFragment::class.java),
    /**
     * Several types share ToggleTriageQuestionFragment, so the fragment class alone does not
     * identify the type.
     */
    FREE_TEXT("FreeText", ToggleTriageQuestionFragment::class.java), // free text is handled by toggle
    SINGLE_CHOICE("Single", SingleSelectTriageQuestionFragment::class.java),
    /**
     * DidUserUploadFilesUseCase filters answers by this key, so renaming it changes upload
     * detection.
     */
    FILE_CHOICE("FileUpload", FileUploadTriageQuestionFragment::class.java),
    SCALE("Scale", ToggleTriageQuestionFragment::class.java), // scale is handled by toggle
    TOGGLE_CHOICE("Toggle", ToggleTriageQuestionFragment::class.java),

    // fallback for unknown question types
    UNDEFINED(String.empty(), ToggleTriageQuestionFragment::class.java);

    /**
     * Lookup is exact and case-sensitive. An unmatched key falls back to UNDEFINED rather than
     * throwing, so the question still renders with the toggle fragment.
     */
    companion object {
        /**
         * Given the key for the question type from the questionnaire data schema, return the associated enum object
         *
         * @param contentString the key from the data schema
         * @return the associated enum object
         */
        @JvmStatic
        fun fromValue(contentString: String) = values().firstOrNull { it.content == contentString } ?: UNDEFINED
    }
}
