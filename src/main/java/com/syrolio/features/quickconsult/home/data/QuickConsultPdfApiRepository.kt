/*
 * Downloads quick consult PDFs into the given directory. Each file is named after its kind and the
 * request id; for example, id 42 gives prescription_42.pdf or notes_42.pdf. An existing file with
 * that name is overwritten.
 */
package com.syrolio.features.quickconsult.home.data

import java.io.File
import javax.inject.Inject
import okhttp3.ResponseBody

class QuickConsultPdfApiRepository @Inject constructor(
    private val service: QuickConsultPdfService,
) : QuickConsultPdfRepository {

    override suspend fun getPrescriptionPdf(treatmentRequestId: String, directory: File): File =
        service.downloadPrescriptionPdf(treatmentRequestId).writeTo(File(directory, "prescription_$treatmentRequestId.pdf"))

    override suspend fun getNotesPdf(treatmentRequestId: String, directory: File): File =
        service.downloadNotesPdf(treatmentRequestId).writeTo(File(directory, "notes_$treatmentRequestId.pdf"))

    private fun ResponseBody.writeTo(file: File): File {
        // Both the response body and the file stream are closed, even if copying throws.
        use { body -> file.outputStream().use { body.byteStream().copyTo(it) } }
        return file
    }
}
