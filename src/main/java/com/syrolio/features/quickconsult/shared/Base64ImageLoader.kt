/*
 * Decodes a Base64 image string, with or without a data URI header, into a bitmap and shows it in
 * an ImageView.
 */
package com.syrolio.features.quickconsult.shared

import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.ImageView
import javax.inject.Inject

class Base64ImageLoader  @Inject constructor() {

    fun loadBase64Image(base64String: String, imageView: ImageView) {

        // drop an optional data URI prefix before the comma
        val arrImage = base64String.split(",", limit = 2)
        // Flag 0 is Base64.DEFAULT; invalid Base64 makes decode throw IllegalArgumentException.
        val imageBytes = Base64.decode(arrImage.last(), 0)
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)

        imageView.setImageBitmap(bitmap)
    }
}
