package com.syrolio.models

import androidx.annotation.IdRes

/** A home card to show, by its view id. */
data class HomePageContentUiBinding(@IdRes val cardResId: Int)
