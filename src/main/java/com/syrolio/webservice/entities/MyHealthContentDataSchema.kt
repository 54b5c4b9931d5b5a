package com.syrolio.webservice.entities

/**
 * One My Health content item as the server sends it.
 */
data class MyHealthContentDataSchema(
    val id: String,
    val title: String,
    val properties: MyHealthPropertiesDataSchema,
    val sections: List<MyHealthSectionDataSchema>?
)
