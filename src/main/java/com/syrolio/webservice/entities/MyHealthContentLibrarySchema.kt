package com.syrolio.webservice.entities

/**
 * The My Health content library: every content item as inner sections, and the topics to filter by.
 */
data class MyHealthContentLibrarySchema(
    val id: String,
    val title: String,
    val sections: List<InnerSectionSchema>?,
    val properties: OuterPropertiesSchema
) {
    data class InnerSectionSchema(
        val id: String,
        val title: String,
        val type: String,
        val properties: InnerPropertiesSchema
    ) {
        data class InnerPropertiesSchema(
            val tags: List<String>?,
            val backgroundImg: String?,
            val contentType: String?,
            val subtitle: String?,
            val url: String?
        )
    }

    data class OuterPropertiesSchema(val topics: List<TopicsSchema>) {
        data class TopicsSchema(val id: String, val name: String)
    }
}
