/*
 * Body of the categories request: a list of categories, each carrying the pathways filed under it.
 */
package com.syrolio.features.quickconsult.pathways.data.schema

data class CategoryRootSchema(
    val categories: List<CategorySchema>
) {
    data class CategorySchema(
        val id: String,
        val name: String,
        val description: String,
        val mobileIcon: String,
        val affectedPathways: List<AffectedPathwaySchema>
    )
}
