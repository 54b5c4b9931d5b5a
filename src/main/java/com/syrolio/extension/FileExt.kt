package com.syrolio.extension

import com.syrolio.helpers.URLHelper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * The file as a "files" part of a multipart upload, typed by its extension.
 */
fun File.toMultipart(): MultipartBody.Part {
    val mimeType = URLHelper.getMimeTypeFromFileName(name) ?: "application/octet-stream"
    return MultipartBody.Part.createFormData("files", name, asRequestBody(mimeType.toMediaTypeOrNull()))
}
