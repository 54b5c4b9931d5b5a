package com.syrolio.features.quickconsult.pathways.ui.usecase

import com.syrolio.features.quickconsult.pathways.ui.Verifiable
import com.syrolio.features.quickconsult.pathways.ui.VerifiedQuestion

/**
 * Runs the question's own check.
 */
internal fun toVerifiedQuestion(verifiable: Verifiable): VerifiedQuestion = verifiable.verify()
