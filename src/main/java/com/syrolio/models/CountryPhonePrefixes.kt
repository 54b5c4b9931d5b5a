package com.syrolio.models

/**
 * The phone prefix lists for a picker, index-aligned: long labels, short labels and country codes.
 */
data class CountryPhonePrefixes(
    val longFormatPrefixes: List<String>,
    val shortFormatPrefixes: List<String>,
    val countryCodes: List<String>
)
