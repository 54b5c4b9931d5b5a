package com.syrolio.domain.models

/** The kind of My Health content; content is the server's contentType value. */
enum class MyHealthContentType(val content: String) {
    ARTICLE("article"),
    AUDIO("audio"),
    VIDEO("video");

    companion object {
        /** Case-insensitive; null for a null or unknown value. */
        fun fromValue(value: String?): MyHealthContentType? =
            entries.firstOrNull { it.content.equals(value, ignoreCase = true) }
    }
}
