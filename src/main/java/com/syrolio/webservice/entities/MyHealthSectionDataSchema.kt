/*
 * Groups a section's id and title with its nested properties schema.
 */
package com.syrolio.webservice.entities

data class MyHealthSectionDataSchema(
        val id: String,
        val title: String,
        val properties: MyHealthPropertiesDataSchema
)
