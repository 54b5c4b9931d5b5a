package com.syrolio.features.quickconsult.pathways.ui

/**
 * A pathway question fragment that can check its own answer.
 */
interface Verifiable {
    fun verify(): VerifiedQuestion
}
