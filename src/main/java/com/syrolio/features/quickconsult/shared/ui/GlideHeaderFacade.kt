/*
 * Loads a remote image into an ImageView through Glide and attaches a fixed "Version" header plus
 * the current authorization token to the request. The image fades in with a short cross-fade.
 */
package com.syrolio.features.quickconsult.shared.ui

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.syrolio.webservice.managers.TokenManager

import javax.inject.Inject

class GlideHeaderFacade @Inject constructor(val tokenManager: TokenManager) {

    fun loadImageWithToken(imageUrl: String, imageView: ImageView) {
        // tokenManager.tokenParam is read each time this method runs, so every load carries the
        // token current at that moment.
        Glide.with(imageView.context)
            .load(
                GlideUrl(
                    imageUrl,
                    LazyHeaders.Builder()
                        .addHeader("Version", "26")
                        .addHeader("Authorization", tokenManager.tokenParam)
                        .build()
                )
            )
            .transition(DrawableTransitionOptions.withCrossFade(CROSS_FADE_DURATION))
            .into(imageView)
    }

    companion object {
        /**
         * Passed to withCrossFade, which takes the fade length in milliseconds.
         */
        private const val CROSS_FADE_DURATION = 200
    }
}
