/*
 * One pathway section's questions; pathwayVersion is sent along when the treatment request is
 * created.
 */
package com.syrolio.features.quickconsult.pathways.domain

import java.io.Serializable

data class Section(
    val id: String,
    val name: String,
    val pathwayVersion: Int,
    val questions: List<Question>
) : Serializable
