package com.syrolio.webservice.entities

/**
 * Where the media of a My Health content item is played from.
 */
data class MyHealthPlayDataSchema(val url: String)
