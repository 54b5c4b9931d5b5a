/*
 * Converts a provider record with optional name and web site into a PrescriptionProvider model.
 */
package com.syrolio.webservice.entities

import com.syrolio.extension.empty
import com.syrolio.models.prescriptionprovider.PrescriptionProvider

data class PrescriptionProviderSchema(
        val name: String?,
        val webSite: String?) {
    fun toPrescriptionProvider(): PrescriptionProvider {
        // A null name or webSite is passed on as String.empty() instead.
        return PrescriptionProvider(name ?: String.empty(), webSite ?: String.empty())
    }
}
