/*
 * Models one carousel entry as either a content Item, with text, type, an icon and an optional
 * background and footer, or a ViewAll entry.
 */
package com.syrolio.viewmodels.myhealth

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.syrolio.models.myhealth.landingpage.MyHealthType

sealed class CarouselUiBinding {
    data class Item(
        // Header
        val title: String,
        // Content
        val content: String,
        val type: MyHealthType,
        // Image corresponding to the content type eg: document, video
        @DrawableRes val contentTypeImageResId: Int,
        // Background
        val backgroundImageUrl: String?,
        // Footer
        val bottomText: String?,
        val contentType: String,
        val id: String,
    ) : CarouselUiBinding()

    /**
     * Carries only a string resource, with no id or content type.
     */
    data class ViewAll(
        @StringRes val content: Int
    ) : CarouselUiBinding()
}
