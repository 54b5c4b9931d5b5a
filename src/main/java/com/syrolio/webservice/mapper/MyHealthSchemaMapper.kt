/*
 * Converts a MyHealthSchema into the MyHealth model by mapping each top-level section, recursing
 * into nested sections to any depth. Before lookup in the injected type mapper, each section's
 * type is lowercased and so is its content type. Sections without properties still receive a
 * default properties object.
 */
package com.syrolio.webservice.mapper

import com.syrolio.models.myhealth.landingpage.MyHealth
import com.syrolio.models.myhealth.landingpage.MyHealthProperties
import com.syrolio.models.myhealth.landingpage.MyHealthType
import com.syrolio.webservice.entities.MyHealthSchema
import com.syrolio.webservice.entities.MyHealthSchema.SectionSchema
import javax.inject.Inject

/**
 * [MyHealthSchema] to [MyHealth] mapper
 *
 * @property myHealthSchemaTypeMapper service to map [MyHealthSchema] type strings to [MyHealthType] values
 */
class MyHealthSchemaMapper @Inject constructor(
    private val myHealthSchemaTypeMapper: MyHealthSchemaTypeMapper
) {

    /**
     * When the schema is null, this returns a default with no tags, null text fields,
     * EmptyContentType and an empty contentType string, so every section ends up with properties.
     */
    private fun fromPropertiesSchemaToProperties(schema: SectionSchema.PropertiesSchema?) =
        if (schema != null) {
            // The content type is lowercased only for the lookup, and contentType keeps the text
            // as received. For example, "Video" resolves to Video while contentType stays "Video".
            MyHealthProperties(
                tags = schema.tags,
                backgroundImg = schema.backgroundImg,
                imageResId = myHealthSchemaTypeMapper.mapContentTypeFromSchema(
                    schema.contentType?.lowercase()
                ),
                subtitle = schema.subtitle,
                url = schema.url,
                contentType = schema.contentType.orEmpty()
            )
        } else {
            MyHealthProperties(
                tags = emptyList(),
                backgroundImg = null,
                imageResId = MyHealthProperties.ContentType.EmptyContentType,
                subtitle = null,
                url = null,
                contentType = ""
            )
        }

    /**
     * Recursion ends at sections whose nested list is null or empty. A lowercased type missing
     * from the mapper throws InvalidMyHealthSectionSchemaTypeException.
     */
    private fun fromSectionSchemaToSection(schema: SectionSchema): MyHealth.Section = MyHealth.Section(
        id = schema.id,
        title = schema.title,
        sections = schema.sections?.map { fromSectionSchemaToSection(it) }.orEmpty(),
        type = myHealthSchemaTypeMapper.mapTypeFromSchema(schema.type.lowercase()),
        properties = fromPropertiesSchemaToProperties(schema.properties)
    )

    fun fromSchemaToModel(schema: MyHealthSchema) = MyHealth(
        sections = schema.sections.map { fromSectionSchemaToSection(it) }
    )
}
