package com.syrolio.features.booking.triagequestionnaire.questions.fileupload

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.features.booking.triagequestionnaire.questions.fileupload.usecase.VerifyTriageFileUploadUseCase
import com.syrolio.managers.UserManager
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport
import com.syrolio.webservice.entities.AppointmentPartnerCategory
import com.google.common.net.MediaType
import javax.inject.Inject

@ExcludeFromJacocoGeneratedReport
class FileUploadTriageQuestionViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
    private val verifyTriageFileUploadUseCase: VerifyTriageFileUploadUseCase,
    private val userManager: UserManager
) : BaseViewModel() {

    companion object {
        private const val FILE_CHOOSER_TITLE = "Choose a file"

        /**
         * Compared with the count of files already uploaded, so with 3 the chooser opens for 0 to
         * 2 files and the error is posted at 3 or more.
         */
        private const val FILE_CHOOSER_MAX_NUMBER_OF_ITEMS = 3

        private const val FILE_NUMBER_VALIDATION_MESSAGE =
            "Too many files selected. Attach up to $FILE_CHOOSER_MAX_NUMBER_OF_ITEMS files"

        private const val PDF_EXTENSION = "pdf"
        private const val DOC_EXTENSION = "doc"
        private const val DOCX_EXTENSION = "docx"
        private const val XLSX_EXTENSION = "xlsx"
        private const val XLS_EXTENSION = "xls"
        private const val JPEG_EXTENSION = "jpeg"
        private const val PNG_EXTENSION = "png"
        private const val JPG_EXTENSION = "jpg"

        /**
         * MIME types handed to the picker through EXTRA_MIME_TYPES; DEFAULT_MEDIA_TYPE is used for
         * any extension getByExtension does not recognise.
         */
        private const val JPEG_MEDIA_TYPE = "image/jpeg"
        private const val PDF_MEDIA_TYPE = "application/pdf"
        private const val DOC_MEDIA_TYPE =
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        private const val XLS_MEDIA_TYPE =
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        private const val PNG_MEDIA_TYPE = "image/png"
        private const val LEGACY_DOC_MEDIA_TYPE = "application/msword"
        private const val LEGACY_XLS_MEDIA_TYPE = "application/vnd.ms-excel"
        private const val DEFAULT_MEDIA_TYPE = "application/octet-stream"
    }

    private val _fileChooserIntent = factory.create<Event<Intent>>()
    val fileChooserIntent: LiveData<Event<Intent>> = _fileChooserIntent

    private val _errorMessage = factory.create<Event<String>>()
    val errorMessage = _errorMessage

    /**
     * Case-insensitive match: "PDF" gets application/pdf. doc and docx both give the legacy and the
     * wordprocessingml types, and xls and xlsx both give the legacy and the spreadsheetml types,
     * since verification accepts each for the other.
     */
    private fun getByExtension(extension: String): List<String> =
        when (extension.lowercase()) {
            PDF_EXTENSION -> listOf(PDF_MEDIA_TYPE)
            DOC_EXTENSION, DOCX_EXTENSION -> listOf(DOC_MEDIA_TYPE, LEGACY_DOC_MEDIA_TYPE)
            XLSX_EXTENSION, XLS_EXTENSION -> listOf(XLS_MEDIA_TYPE, LEGACY_XLS_MEDIA_TYPE)
            JPG_EXTENSION, JPEG_EXTENSION -> listOf(JPEG_MEDIA_TYPE)
            PNG_EXTENSION -> listOf(PNG_MEDIA_TYPE)
            else -> listOf(DEFAULT_MEDIA_TYPE)
        }

    fun setupFileChooserIntent(fileFormats: List<String>?, numberOfUploadedFiles: Int) {
        if(numberOfUploadedFiles < FILE_CHOOSER_MAX_NUMBER_OF_ITEMS) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                // The base type matches anything, and the EXTRA_MIME_TYPES array narrows what the
                // picker offers. For example, formats ["pdf", "DOCX"] give application/pdf, the
                // wordprocessingml type and application/msword.
                type = "${MediaType.ANY_TYPE}"
                // The array is not deduplicated, so formats such as jpg and jpeg each add
                // image/jpeg.
                putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    fileFormats?.flatMap { getByExtension(it) }?.toTypedArray()
                )
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            // The chooser wraps the GET_CONTENT intent under FILE_CHOOSER_TITLE; postValue
            // delivers it to observers on the main thread later.
            _fileChooserIntent.postValue(Event(Intent.createChooser(intent, FILE_CHOOSER_TITLE)))
        } else {
            _errorMessage.postValue(Event(FILE_NUMBER_VALIDATION_MESSAGE))
        }
    }

    /**
     * Returns true without posting anything when there is no user or the user's partner category
     * is not the checked one; otherwise the use case's result is returned.
     */
    fun verify(required: Boolean, data: List<Uri>, allowedFileTypes: List<String>): Boolean {

        val user = userManager.getUser()

        // only medichecks have validation for triage at the moment
        if(user?.appointmentPartnerCategory != AppointmentPartnerCategory.MEDICHECKS)
            return true

        val (isValid, errorMessage) = verifyTriageFileUploadUseCase.execute(
            required,
            data,
            allowedFileTypes
        )
        // This is posted on success as well, carrying the use case's success message, so observers
        // get an event after every checked call.
        _errorMessage.postValue(Event(errorMessage))
        return isValid
    }
}
