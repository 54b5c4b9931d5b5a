/*
 * Helpers for naming and copying content behind a Uri. getFileName takes the last segment of the
 * Uri's path. getOriginalFileName and the ContentResolver variant instead query the provider's
 * DISPLAY_NAME column. toFile uses that queried name to pick a file in the cache directory, then
 * copies the Uri's stream into it, overwriting any file with the same name.
 */
package com.syrolio.extension

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

fun Uri.getFileName(): String? {
    var result: String = String.empty()
    path?.let {
        var name = it
        val cut = name.lastIndexOf('/')
        if (cut >= 0) {
            name = name.substring(cut + 1)
        }
        result = name
    } ?: return String.empty()

    return if (result.isEmpty()) null else result
}

fun Uri.getOriginalFileName(context: Context): String? {
    var displayName: String?

    val cursor = context.contentResolver.query(this, null, null, null, null)
    cursor?.use {
        val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        // Only the first row's display name is read.
        it.moveToFirst()
        displayName = it.getString(nameIndex)

        return displayName
    }

    return null
}

fun Uri.toFile(context: Context): File {
    val inputStream = context.contentResolver.openInputStream(this)

    val directory = context.cacheDir
    val fileName = context.contentResolver.getFileName(this)
    // Keep only the last path segment so a provider-supplied name cannot leave the cache directory
    val file = File(directory, File(fileName).name)

    // When openInputStream returns null, nothing is written and the returned File may not exist.
    inputStream?.use { input ->
        FileOutputStream(file).use { output ->
            input.copyTo(output)
        }
    }

    return file
}

/**
 * Reads DISPLAY_NAME from the first row and returns an empty string when the query gives no
 * cursor.
 */
@SuppressLint("Range")
fun ContentResolver.getFileName(uri: Uri): String {
    var result: String = String.empty()
    val cursor = query(uri, null, null, null, null)
    cursor?.use {
        it.moveToFirst()
        result = it.getString(it.getColumnIndex(OpenableColumns.DISPLAY_NAME))
    }

    return result
}
