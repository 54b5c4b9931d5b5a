/*
 * Turns treatment request payloads from the server into domain objects and builds the two parts of
 * a create call. The list and details responses each have a mapToDomain overload, and the details
 * one also turns clinical actions into note bindings. toRequestBody and toFileParts read the same
 * answer set. The first writes it as one JSON part, and the second adds one file part per uploaded
 * photo.
 */
package com.syrolio.features.quickconsult.home.data

import android.net.Uri
import com.google.gson.Gson
import com.syrolio.features.quickconsult.home.data.schema.TreatmentRequestDetailsSchema
import com.syrolio.features.quickconsult.home.data.schema.TreatmentRequestSchema
import com.syrolio.features.quickconsult.home.ui.details.ClinicalTreatmentNoteUiBinding
import com.syrolio.features.quickconsult.home.ui.details.adapter.ClinicalActionAdapter
import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @param fileFromUri copies a picked photo into a file that can be uploaded
 * @param uriParser turns a stored uri string back into a Uri
 */
class TreatmentRequestMapper(
    private val fileFromUri: (Uri) -> File,
    private val uriParser: (String) -> Uri,
) {
    private val gson = Gson()

    fun mapToDomain(schema: TreatmentRequestSchema): TreatmentRequest = TreatmentRequest(
        id = schema.id,
        referenceNumber = schema.referenceNumber,
        status = TreatmentRequestStatus.fromValue(schema.combinedStatus),
        createdOn = schema.createdOn,
        pathwayId = schema.pathwayId,
        name = schema.name,
    )

    /**
     * A null clinicalActions list gives empty notes. The prescription schema passes through
     * unchanged, and TreatmentRequestPrescriptionUiMapper reads it later.
     */
    fun mapToDomain(schema: TreatmentRequestDetailsSchema): TreatmentRequestDetails = TreatmentRequestDetails(
        id = schema.id,
        referenceNumber = schema.referenceNumber,
        status = TreatmentRequestStatus.fromValue(schema.combinedStatus),
        createdOn = schema.createdOn,
        name = schema.name,
        patientFullName = schema.patientFullName,
        notes = schema.clinicalActions.orEmpty().map {
            // The type text goes through ClinicalType.fromValue, so an unrecognised type becomes
            // UNKNOWN. The action's createdOn fills createdOrCalledOn.
            ClinicalTreatmentNoteUiBinding(
                type = ClinicalActionAdapter.ClinicalType.fromValue(it.type),
                message = it.message,
                callDuration = it.callDuration,
                clinicianFullName = it.clinicianFullName,
                createdOrCalledOn = it.createdOn,
            )
        },
        prescription = schema.prescription,
    )

    /**
     * The JSON "request" part: pathway, its version and every answer by question id.
     */
    fun toRequestBody(pathwayId: String, pathwayVersion: Int, answers: Set<AnswerProvider.Data>): RequestBody {
        // mapOf keeps insertion order and Gson writes a Map as a JSON object. So pathway p1,
        // version 3 and one answer with id q1 and resolved answer "yes" give
        // {"pathwayId":"p1","pathwayVersion":3,"answers":[{"questionId":"q1","answer":"yes"}]}. An
        // empty set gives "answers":[].
        val request = mapOf(
            "pathwayId" to pathwayId,
            "pathwayVersion" to pathwayVersion,
            "answers" to answers.map { mapOf("questionId" to it.id, "answer" to it.resolvedAnswer) },
        )
        return gson.toJson(request).toRequestBody(JSON)
    }

    /**
     * One part per uploaded photo, named after its question id. Uris given as text are parsed
     * first.
     */
    fun toFileParts(answers: Set<AnswerProvider.Data>): List<MultipartBody.Part> =
        answers.filterIsInstance<AnswerProvider.Data.FileUpload>().flatMap { upload ->
            upload.files.map { uri ->
                val file = fileFromUri(uriParser(uri.toString()))
                // Each uri is turned to text and parsed back before fileFromUri supplies the file,
                // and the file's name becomes the part's filename. All files of one upload share
                // its question id as the part name. Answers other than FileUpload add nothing, so
                // a set with no uploads gives an empty list.
                MultipartBody.Part.createFormData(upload.id, file.name, file.asRequestBody(OCTET_STREAM))
            }
        }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val OCTET_STREAM = "application/octet-stream".toMediaType()
    }
}
