/*
 * Passes diagnostic data lookups straight through to the medical history manager.
 */
package com.syrolio.usecase

import com.syrolio.managers.MedicalHistoryManagerContract
import com.syrolio.models.Hl7Data
import com.syrolio.util.Optional
import io.reactivex.Single
import javax.inject.Inject

class GetDiagnosticTestsDataUseCase @Inject constructor(
    private val medicalHistoryManager: MedicalHistoryManagerContract
) {

    /**
     * The id is unwrapped from Optional before being handed to the manager.
     */
    fun getHl7Data(params: Optional<String>): Single<Hl7Data> =
        medicalHistoryManager.getHl7Data(params.get())

    fun getImageLink(url: String): Single<String> =
        medicalHistoryManager.getImageLink(url)
}
