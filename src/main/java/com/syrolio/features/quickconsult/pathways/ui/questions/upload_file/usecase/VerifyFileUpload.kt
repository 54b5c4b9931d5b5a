/*
 * Checks a list of picked file Uris before upload and reports the outcome through a state
 * callback. execute runs its checks in a fixed order: an empty list when the upload is mandatory,
 * then any file FileManager reports as over the allowed size, then any file whose name-derived
 * type is not png, jpeg or jpg. The first failing check sets its error state and returns false.
 * DEFAULT is set, and true returned, only when every check passes.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.upload_file.usecase

import android.content.Context
import android.net.Uri
import com.syrolio.customcontrols.UploadFileView
import com.syrolio.managers.FileManager
import java.util.Locale
import javax.inject.Inject

class VerifyFileUpload @Inject constructor(
    private val context: Context
) {

    fun execute(isMandatory: Boolean, items: List<Uri>, updateState: (UploadFileView.State) -> Unit): Boolean {

        // An empty list that is optional skips this error, and both later any checks are false on
        // it, so it ends in DEFAULT and returns true.
        if (isMandatory && items.isEmpty()) {
            updateState(UploadFileView.State.ERROR_EMPTY)
        } else {
            val sizes = items.map { fileHasAllowedSize(it) }
            val fileSizeTooBig = sizes.isNotEmpty() && sizes.any { fileSizeTooBig(it) }

            if (fileSizeTooBig) {
                updateState(UploadFileView.State.ERROR_FILE_SIZE)
            } else {
                val types = items.map { fileType(it) }
                val wrongType = types.isNotEmpty() && types.any{ invalidFileTypes(it) }
                if (wrongType) {
                    updateState(UploadFileView.State.ERROR_WRONG_FILE_TYPE)
                } else {
                    updateState(UploadFileView.State.DEFAULT)
                    return true
                }
            }
        }
        return false
    }

    private fun fileHasAllowedSize(uri: Uri): Boolean {
        return FileManager.getIfFileHasAllowedSize(context, uri)
    }

    private fun fileSizeTooBig(fileSizeIsAllowed: Boolean): Boolean {
        return !fileSizeIsAllowed
    }

    private fun fileType(uri: Uri): String {
        return FileManager.getFileType(FileManager.getFileName(context, uri))
    }

    private fun invalidFileTypes(type: String): Boolean {
        // Lowercasing with the root locale lets names such as "PNG" or "JPG" match.
        return type.lowercase(Locale.ROOT) !in VALID_TYPES
    }

    companion object {
        private const val PNG_EXTENSION = "png"
        private const val JPEG_EXTENSION = "jpeg"
        private const val JPEG_SHORTENED_EXTENSION = "jpg"
        private val VALID_TYPES = listOf(
            JPEG_SHORTENED_EXTENSION,
            JPEG_EXTENSION,
            PNG_EXTENSION
        )
    }
}
