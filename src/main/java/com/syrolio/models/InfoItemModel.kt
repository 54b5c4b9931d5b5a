package com.syrolio.models

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One row of an appointment details list: a title, an optional status-like addendum with icon and
 * colour, and a description with an optional icon.
 */
data class InfoItemModel(
    val titleText: CharSequence,
    val addendumText: CharSequence,
    @DrawableRes val addendumIconResId: Int,
    @ColorRes val addendumColorRes: Int,
    val addendumVisibility: Int,
    val descriptionText: CharSequence,
    @DrawableRes val descriptionIconResId: Int,
    val descriptionVisibility: Int,
    val actionVisibility: Int = View.GONE
)
