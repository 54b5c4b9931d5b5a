/*
 * Domain form of a pathway without its sections. It is Serializable, so it can be put in a Bundle.
 */
package com.syrolio.features.quickconsult.pathways.domain

import java.io.Serializable

data class Pathway(
    val id: String,
    val title: String,
    val categoryId: String,
    val strapline: String,
    val description: String,
    val imageUrl: String?,
    val requirements: String
) : Serializable
