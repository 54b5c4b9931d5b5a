package com.syrolio.features.quickconsult.shared.ui.data

import androidx.annotation.IdRes
import com.syrolio.R

/**
 * Which parts of the activity's top bar each destination shows.
 */
enum class QuickConsultDestinations(
    @IdRes val destinationId: Int,
    val titleVisibility: Boolean,
    val closeButtonVisibility: Boolean,
) {
    PATHWAY_QUESTIONS(R.id.quickConsultPathwayQuestions, true, true),
    PURPLE_FLAG(R.id.quickConsultPathwayPurpleFlag, true, true),
    QIK_CONFIRMATION(R.id.quickConsultQIKConfirmation, true, true),

    /**
     * Every other screen draws its own header.
     */
    OTHER(0, false, false);

    companion object {
        @JvmStatic
        fun fromValue(@IdRes destinationId: Int): QuickConsultDestinations =
            values().firstOrNull { it.destinationId == destinationId && it != OTHER } ?: OTHER
    }
}
