/*
 * Pairs a family member with a mutable, nullable list of ward string pairs, and is Serializable.
 */
package com.syrolio.features.multipleGuardianship.data.domain

import com.syrolio.webservice.entities.DcaFamilyMember
import java.io.Serializable
import kotlin.Pair

data class GuardianWardsUiBinding(
    val guardian: DcaFamilyMember,
    var wards: MutableList<Pair<String, String>>?
) : Serializable
