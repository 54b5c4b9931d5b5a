package com.syrolio.webservice.entities

/**
 * The My Health landing page: nested sections (carousel, list, info card...) with their properties.
 */
data class MyHealthSchema(val sections: List<SectionSchema>) {
    data class SectionSchema(
        val id: String,
        val title: String,
        val type: String,
        val sections: List<SectionSchema>?,
        val properties: PropertiesSchema?
    ) {
        data class PropertiesSchema(
            val tags: List<String>?,
            val backgroundImg: String?,
            val contentType: String?,
            val subtitle: String?,
            val url: String?
        )
    }
}
