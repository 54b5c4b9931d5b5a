/*
 * Declares the two PDF downloads, each with the request id in the path. Each returns the raw
 * ResponseBody so the repository can stream it into a file.
 */
package com.syrolio.features.quickconsult.home.data

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Path

interface QuickConsultPdfService {

    @GET("patient/prescription/downloadPrescriptionPdfByQuickConsultationId/{id}")
    suspend fun downloadPrescriptionPdf(@Path("id") treatmentRequestId: String): ResponseBody

    @GET("patient/treatmentRequest/downloadNotesPdf/{id}")
    suspend fun downloadNotesPdf(@Path("id") treatmentRequestId: String): ResponseBody
}
