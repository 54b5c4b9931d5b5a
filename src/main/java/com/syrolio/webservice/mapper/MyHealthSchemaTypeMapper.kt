/*
 * Translates schema strings into section types and content types through two lookup tables that
 * are filled at construction. The injected no-argument constructor supplies two empty maps, and
 * initialization then adds fixed entries to whichever maps were passed in, overwriting any equal
 * keys. Unknown section types throw, while unknown or null content types fall back to
 * EmptyContentType.
 */
package com.syrolio.webservice.mapper

import com.syrolio.models.myhealth.landingpage.MyHealthProperties
import com.syrolio.models.myhealth.landingpage.MyHealthType
import com.syrolio.webservice.exception.myhealth.InvalidMyHealthSectionSchemaTypeException
import java.util.HashMap
import javax.inject.Inject

/**
 * [String] to [MyHealthType] mapper
 *
 * @property typeMap mapping configuration.
 * @property contentTypeMap mapping configuration.
 */
class MyHealthSchemaTypeMapper(
    private val typeMap: HashMap<String, MyHealthType>,
    private val contentTypeMap: HashMap<String, MyHealthProperties.ContentType>
) {

    /**
     * Runs for both constructors, because the secondary one delegates to the primary. Maps
     * supplied by a caller are therefore modified in place.
     */
    init {
        initializeMaps()
    }

    @Inject
    constructor() : this(hashMapOf(), hashMapOf())

    /**
     * Keys are matched exactly, including case. "booking" appears in both maps, so it yields a
     * Booking section type or a Booking content type depending on which lookup is used.
     */
    private fun initializeMaps() {
        typeMap["carousel"] = MyHealthType.Carousel
        typeMap["infocard"] = MyHealthType.InfoCard
        typeMap["list"] = MyHealthType.List
        typeMap["booking"] = MyHealthType.Booking
        typeMap["list-item"] = MyHealthType.ListItem
        typeMap["infocard-questionnaire"] = MyHealthType.InfoCardQuestionnaire
        // MyHealthContentLibrary
        contentTypeMap["article"] = MyHealthProperties.ContentType.Article
        contentTypeMap["audio"] = MyHealthProperties.ContentType.Audio
        contentTypeMap["video"] = MyHealthProperties.ContentType.Video
        contentTypeMap["external-provider"] = MyHealthProperties.ContentType.ExternalContentProvider
        contentTypeMap["webPage"] = MyHealthProperties.ContentType.WebPage
        contentTypeMap["booking"] = MyHealthProperties.ContentType.Booking
        contentTypeMap["survey"] = MyHealthProperties.ContentType.Survey
    }

    /**
     * A null key finds no entry and gives EmptyContentType instead of failing.
     */
    fun mapContentTypeFromSchema(contentType: String?): MyHealthProperties.ContentType =
        contentTypeMap[contentType] ?: MyHealthProperties.ContentType.EmptyContentType

    /**
     * For example, "list" gives List, while "List" throws because no key matches.
     */
    fun mapTypeFromSchema(type: String): MyHealthType =
        typeMap[type] ?: throw InvalidMyHealthSectionSchemaTypeException("Error mapping. Invalid type: $type")
}
