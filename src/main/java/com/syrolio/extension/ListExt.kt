/*
 * Flattens pairs into indexed query keys such as resources[0].duration; an empty list makes reduce
 * throw.
 */
package com.syrolio.extension

fun List<Pair<String, Int>>.toQueryMap(): Map<String, Int> = mapIndexed { i, pair ->
    mapOf(
        "resources[$i].healthcareProviderType" to pair.first.toInt(),
        "resources[$i].duration" to pair.second
    )
}.reduce { acc, map -> acc + map }
