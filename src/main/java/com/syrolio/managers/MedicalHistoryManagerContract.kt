/*
 * Declares the medical-history operations. Listener-based history reads and section updates are
 * cancelled through onActivityDestroy. Single-based calls read the history, accessible patients,
 * diagnostic results, result ids, HL7 data and image links.
 */
package com.syrolio.managers

import com.syrolio.models.Hl7Data
import com.syrolio.models.diagnostictests.DiagnosticTest
import com.syrolio.webservice.entities.DcaAccessiblePatient
import com.syrolio.webservice.entities.DcaBodyMeasurements
import com.syrolio.webservice.entities.DcaMedicalHistory
import com.syrolio.webservice.entities.DcaResponseResult
import com.syrolio.webservice.entities.DcaUpdateSocialHistory
import com.syrolio.webservice.listeners.RequestListener
import io.reactivex.Single

/**
 * A patient's medical history, the family members whose history the user may see, and the
 * patient's diagnostic test results.
 */
interface MedicalHistoryManagerContract : DcaAsyncTaskContract {

    /**
     * Only this method takes a nullable patientId; fetchMedicalHistory needs a non-null id.
     */
    fun getMedicalHistory(patientId: String?, listener: RequestListener<DcaMedicalHistory>)

    fun updateSocialHistory(socialHistory: DcaUpdateSocialHistory, listener: RequestListener<DcaResponseResult>)

    fun updateBodyMeasurements(bodyMeasurements: DcaBodyMeasurements, listener: RequestListener<DcaResponseResult>)

    fun fetchAccessiblePatients(): Single<List<DcaAccessiblePatient>>

    fun fetchMedicalHistory(patientId: String): Single<DcaMedicalHistory>

    /**
     * requestedStates is passed on to the results service unchanged.
     */
    fun getResultsByPatientId(patientId: String, requestedStates: List<String>): Single<List<DiagnosticTest>>

    fun getResultsIdBy(appointmentId: String): Single<String>

    /**
     * Narrows the results to one result id, such as one obtained from getResultsIdBy.
     */
    fun getResultsByPatientIdAndResultId(
        patientId: String,
        resultId: String,
        requestedStates: List<String>
    ): Single<List<DiagnosticTest>>

    fun getHl7Data(url: String): Single<Hl7Data>

    fun getImageLink(url: String): Single<String>
}
