/*
 * Maps each question-type string to the fragment class that renders that kind of question. The
 * lookup falls back to UNDEFINED for any string that has no match. Several choice-style types
 * share one fragment class, so they are told apart by their enum constant rather than by the
 * fragment class.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.data

import androidx.fragment.app.Fragment
import com.syrolio.features.quickconsult.pathways.ui.questions.acknowledge.SingleCheckboxPathwayQuestionFragment
import com.syrolio.features.quickconsult.pathways.ui.questions.blood_pressure.BloodPressureQuestionFragment
import com.syrolio.features.quickconsult.pathways.ui.questions.bmi_question.BmiQuestionFragment
import com.syrolio.features.quickconsult.pathways.ui.questions.choice.ChoicePathwayQuestionFragment
import com.syrolio.features.quickconsult.pathways.ui.questions.date.CalendarPathwayQuestionFragment
import com.syrolio.features.quickconsult.pathways.ui.questions.free_text.FreeTextPathwayQuestionFragment
import com.syrolio.features.quickconsult.pathways.ui.questions.info_only.InfoOnlyPathwayQuestionFragment
import com.syrolio.features.quickconsult.pathways.ui.questions.numeric_question.NumericQuestionFragment
import com.syrolio.features.quickconsult.pathways.ui.questions.upload_file.QuickConsultFileUploadQuestionFragment

/**
 * The content value is the exact string that fromValue compares against, and fragment is the class
 * used to display a question of that type.
 */
enum class QuickConsultQuestionTypes(val content: String, val fragment: Class<out Fragment>) {
    ACKNOWLEDGE("acknowledge", SingleCheckboxPathwayQuestionFragment::class.java),
    FREE_TEXT("freeText", FreeTextPathwayQuestionFragment::class.java),
    SINGLE_CHOICE("singleChoice", ChoicePathwayQuestionFragment::class.java),
    /**
     * The seven choice-style types from YES_NO through IMAGE_MULTI_CHOICE_COMBINED all point to
     * ChoicePathwayQuestionFragment, so a fragment class does not identify a single type.
     */
    YES_NO("yes/no", ChoicePathwayQuestionFragment::class.java),
    MULTI_CHOICE("multiChoice", ChoicePathwayQuestionFragment::class.java),
    MULTI_CHOICE_COMBINED("multiChoiceCombined", ChoicePathwayQuestionFragment::class.java),
    IMAGE_SINGLE_CHOICE("singleImageSelect", ChoicePathwayQuestionFragment::class.java),
    IMAGE_MULTI_CHOICE("multiImageSelect", ChoicePathwayQuestionFragment::class.java),
    IMAGE_MULTI_CHOICE_COMBINED("multiChoiceCombinedImages", ChoicePathwayQuestionFragment::class.java),
    FILE_UPLOAD("fileUpload", QuickConsultFileUploadQuestionFragment::class.java),
    INFO_ONLY("infoOnly", InfoOnlyPathwayQuestionFragment::class.java),
    CALENDAR("datePicker", CalendarPathwayQuestionFragment::class.java),
    BMI("bmi", BmiQuestionFragment::class.java),
    BLOOD_PRESSURE("bloodPressure", BloodPressureQuestionFragment::class.java),
    NUMERIC("numeric", NumericQuestionFragment::class.java),
    /**
     * This is the fallback for any string that is not recognised, and it displays with the same
     * checkbox fragment as ACKNOWLEDGE.
     */
    UNDEFINED("", SingleCheckboxPathwayQuestionFragment::class.java);

    companion object {
        /**
         * JvmStatic lets Java callers use fromValue as a static method on the enum. It scans the
         * constants in declaration order and returns the first exact, case-sensitive match:
         * "singleChoice" gives SINGLE_CHOICE, while "SingleChoice" gives UNDEFINED.
         */
        @JvmStatic
        fun fromValue(contentString: String): QuickConsultQuestionTypes =
            values().firstOrNull { it.content == contentString } ?: UNDEFINED
    }
}
