package com.syrolio.features.booking.triagequestionnaire.usecase

/**
 * A question fragment that can check its own answer.
 */
interface TriageVerifiable {
    fun verify(): TriageVerifiedQuestion
}
