/*
 * Describes how a landing-page section is shown: optional tags, background image, subtitle and
 * link, a raw contentType string, and a typed ContentType that supplies a drawable icon id.
 */
package com.syrolio.models.myhealth.landingpage

import androidx.annotation.DrawableRes
import com.syrolio.R
import java.io.Serializable

/**
 * Tags default to empty but stay nullable, so readers still handle null.
 */
data class MyHealthProperties(val tags: List<String>? = emptyList(),
                              val backgroundImg: String?,
                              val imageResId: ContentType = ContentType.EmptyContentType,
                              val subtitle: String?,
                              val url: String?,
                              val contentType: String) : Serializable {
    /**
     * Only Article, Video and Audio have distinct icons; every other subtype uses
     * R.drawable.empty.
     */
    sealed class ContentType(@DrawableRes val image: Int) : Serializable {
        object Article : ContentType(R.drawable.ico_article)
        object Video : ContentType(R.drawable.ico_camera)
        object Audio : ContentType(R.drawable.ico_audio)
        object ExternalContentProvider : ContentType(R.drawable.empty)
        object Booking : ContentType(R.drawable.empty)
        object WebPage : ContentType(R.drawable.empty)
        object Survey : ContentType(R.drawable.empty)
        object EmptyContentType : ContentType(R.drawable.empty) // Default when no content type is given
    }
}
