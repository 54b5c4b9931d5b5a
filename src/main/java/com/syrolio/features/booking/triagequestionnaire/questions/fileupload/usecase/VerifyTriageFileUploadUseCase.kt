package com.syrolio.features.booking.triagequestionnaire.questions.fileupload.usecase

import android.content.Context
import android.net.Uri
import com.syrolio.extension.empty
import com.syrolio.managers.FileManager
import javax.inject.Inject

class VerifyTriageFileUploadUseCase @Inject constructor(
    private val context: Context,
    private val allowedTypesHandlerUseCase: AllowedTypesHandlerUseCase
) {

    companion object {
        private const val FILE_MAX_SIZE = 5F
        private const val MB_SIZE = 1024

        private const val ADD_FILES_VALIDATION_MESSAGE = "Please upload a valid file"
        private const val FILE_SIZE_VALIDATION_MESSAGE = "Files should not be bigger than 5MB."
        private const val FILE_FORMAT_VALIDATION_MESSAGE = "Accepted file types: %s."
    }

    /**
     * Bytes are divided by 1024 twice to get megabytes: 5,242,880 bytes is exactly 5.0 and passes,
     * while 5,242,881 bytes is just over 5 and fails.
     */
    private fun fileHasAllowedSize(path: Uri): Boolean =
        FileManager.getFileSize(context, path)
            .toFloat()
            .div(MB_SIZE)
            .div(MB_SIZE) <= FILE_MAX_SIZE

    private fun fileType(path: Uri): String {
        val name = FileManager.getFileName(context, path)

        return FileManager.getFileType(name)
    }

    private fun fileSizeTooBig(fileSizeIsAllowed: Boolean) = !fileSizeIsAllowed

    /**
     * The allowed list is widened again for each file checked, and the result is true when no
     * entry matches the file's type.
     */
    private fun invalidFileTypes(fileExtension: String, allowedFileTypes: List<String>) =
        allowedTypesHandlerUseCase.execute(allowedFileTypes).none { it.equals(fileExtension, ignoreCase = true) }

    fun execute(isMandatory: Boolean, items: List<Uri>, allowedFileTypes: List<String>): Pair<Boolean, String> {

        if (isMandatory && items.isEmpty()) {
            return false to ADD_FILES_VALIDATION_MESSAGE
        }

        // The sizes of all files are read before any type check, so an oversized file is reported
        // as a size error even if its type is also not allowed.
        val fileSizeIsAllowed = items.map { item -> fileHasAllowedSize(item) }

        if (fileSizeIsAllowed.isNotEmpty() && fileSizeIsAllowed.any { fileSizeTooBig(it) }) {
            return false to FILE_SIZE_VALIDATION_MESSAGE
        }

        val fileTypes = items.map { item -> fileType(item) }

        // The extension is checked case-insensitively against the expanded list, but the message names
        // only the configured types.
        if (fileTypes.isNotEmpty() && fileTypes.any { invalidFileTypes(it, allowedFileTypes) }) {
            // With allowed types ["pdf", "jpg"], the message reads "Accepted file types: pdf,
            // jpg."
            return false to String.format(
                FILE_FORMAT_VALIDATION_MESSAGE,
                allowedFileTypes.joinToString()
            )
        }

        return true to String.empty()
    }
}
