/*
 * Converts a content library schema into the MyHealthContentLibrary model by wrapping the whole
 * schema as its all-content response. The public entry point builds that response from the
 * schema's id, title, inner sections and outer properties. Each inner section and its properties
 * go through the injected type mapper, which resolves both the section type and the content type.
 * Outer properties carry only topics, copied as id and name pairs.
 */
package com.syrolio.webservice.mapper

import com.syrolio.models.myhealth.contentlibrary.MyHealthContentLibrary
import com.syrolio.models.myhealth.contentlibrary.MyHealthContentLibraryProperties
import com.syrolio.models.myhealth.contentlibrary.MyHealthContentLibraryTopic
import com.syrolio.models.myhealth.landingpage.MyHealth
import com.syrolio.models.myhealth.landingpage.MyHealthProperties
import com.syrolio.webservice.entities.MyHealthContentLibrarySchema
import javax.inject.Inject

/**
 * [MyHealthContentLibrarySchema] to [MyHealthContentLibrary] mapper
 *
 * @property myHealthTypeMapper service to map schema type strings to [MyHealth] types
 */
class MyHealthContentLibrarySchemaMapper @Inject constructor(
    private val myHealthTypeMapper: MyHealthSchemaTypeMapper
) {

    /**
     * A null section list gives an empty list, while a failure in any single section mapping stops
     * the whole response from being built.
     */
    private fun fromAllContentSchemaToAllContent(
        schema: MyHealthContentLibrarySchema
    ) = MyHealthContentLibrary.AllContentResponse(
        id = schema.id,
        title = schema.title,
        sections = schema.sections?.map { fromInnerSectionSchemaToInnerSection(it) }.orEmpty(),
        properties = fromOuterPropertiesSchemaToOuterProperties(schema.properties)
    )

    /**
     * The content type is passed to the lookup without lowercasing, so it must match the mapper's
     * keys exactly. An unknown or null value gives EmptyContentType, while contentType keeps the
     * raw text, or an empty string when it is null.
     */
    private fun fromInnerPropertiesSchemaToInnerProperties(
        schema: MyHealthContentLibrarySchema.InnerSectionSchema.InnerPropertiesSchema
    ) = MyHealthProperties(
        tags = schema.tags,
        backgroundImg = schema.backgroundImg,
        imageResId = myHealthTypeMapper.mapContentTypeFromSchema(schema.contentType),
        subtitle = schema.subtitle,
        url = schema.url,
        contentType = schema.contentType.orEmpty()
    )

    /**
     * Throws InvalidMyHealthSectionSchemaTypeException when the section type is not one of the
     * mapper's keys. Nothing here catches it, so it propagates out of fromSchemaToModel.
     */
    private fun fromInnerSectionSchemaToInnerSection(
        schema: MyHealthContentLibrarySchema.InnerSectionSchema
    ) = MyHealth.Section(
        id = schema.id,
        title = schema.title,
        type = myHealthTypeMapper.mapTypeFromSchema(schema.type),
        properties = fromInnerPropertiesSchemaToInnerProperties(schema.properties)
    )

    private fun fromOuterPropertiesSchemaToOuterProperties(
        schema: MyHealthContentLibrarySchema.OuterPropertiesSchema
    ) = MyHealthContentLibraryProperties(
        topics = schema.topics.map { fromTopicsSchemaToTopics(it) }
    )

    private fun fromTopicsSchemaToTopics(
        schema: MyHealthContentLibrarySchema.OuterPropertiesSchema.TopicsSchema
    ) = MyHealthContentLibraryTopic(
        id = schema.id,
        name = schema.name
    )

    /**
     * Entry point: the schema is read whole into the allContent field, with no other fields set on
     * the result.
     */
    fun fromSchemaToModel(schema: MyHealthContentLibrarySchema) = MyHealthContentLibrary(
        allContent = fromAllContentSchemaToAllContent(schema)
    )
}
