/*
 * Lists the five consent purposes, each paired with the string id used in the SDK's purpose maps.
 */
package com.syrolio.cookies.util.model

enum class CookiesPurpose(val id: String) {
    NECESSARY("1"),
    FUNCTIONALITY("2"),
    EXPERIENCE("3"),
    MEASUREMENT("4"),
    MARKETING("5"),
    ;

    companion object {
        private val map = entries.associateBy(CookiesPurpose::id)

        /**
         * Returns null for any id not listed; mapToCookiesLocalPreferences relies on this to drop
         * unknown purposes.
         */
        fun fromId(typeId: String) = map[typeId]
    }
}
