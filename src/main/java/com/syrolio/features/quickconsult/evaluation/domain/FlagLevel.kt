/*
 * Maps colour strings to flag levels; fromValue matches case-sensitively, so "red" or any unknown
 * string yields UNDEFINED.
 */
package com.syrolio.features.quickconsult.evaluation.domain

enum class FlagLevel(val flagColor: String) {
    GREEN("Green"),
    AMBER("Amber"),
    RED("Red"),
    PURPLE("Purple"),
    UNDEFINED("");

    companion object {

        @JvmStatic
        fun fromValue(contentString: String): FlagLevel =  values().find { it.flagColor == contentString } ?: UNDEFINED
    }
}
