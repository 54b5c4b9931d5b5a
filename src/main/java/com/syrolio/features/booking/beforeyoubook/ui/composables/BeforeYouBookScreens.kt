package com.syrolio.features.booking.beforeyoubook.ui.composables

import androidx.compose.runtime.Composable

/**
 * The before-you-book pages in order; the third is left out for one partner's users, so the order
 * matters.
 */
enum class BeforeYouBookScreens(val page: @Composable (isMedichecksUser: Boolean) -> Unit) {
    ONE({ BeforeYouBookScreenOne(it) }),
    TWO({ BeforeYouBookScreenTwo() }),
    THREE({ BeforeYouBookScreenThree() }),
    FOUR({ BeforeYouBookScreenFour(it) }),
}
