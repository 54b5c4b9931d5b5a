/*
 * Shows one picked image as a thumbnail: the view inflates its layout into itself, and setData
 * hands the Uri to Glide, which center-crops the image and then rounds its corners before drawing
 * it into the photo image view.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.upload_file

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.syrolio.databinding.ButtonAddProfilePhotoBinding

class SelectedImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ButtonAddProfilePhotoBinding
            = ButtonAddProfilePhotoBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(data: Uri) {
        Glide.with(binding.photoImageView)
            .load(data)
            .apply(
                RequestOptions().transform(
                    CenterCrop(),
                    RoundedCorners(CORNER_RADIUS)
                )
            )
            .into(binding.photoImageView)
    }

    data class Data(val image: Uri)

    companion object {
        /**
         * Corner radius in pixels, applied after the crop so the rounding lands on the final
         * thumbnail edges.
         */
        private const val CORNER_RADIUS = 16
    }
}
