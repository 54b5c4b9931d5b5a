package com.syrolio.features.quickconsult.home.data

import java.io.File

interface QuickConsultPdfRepository {
    /**
     * Downloads the e-prescription of a treatment request into [directory].
     */
    suspend fun getPrescriptionPdf(treatmentRequestId: String, directory: File): File

    /**
     * Downloads the clinical notes of a treatment request into [directory].
     */
    suspend fun getNotesPdf(treatmentRequestId: String, directory: File): File
}
