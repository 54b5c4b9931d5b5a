/*
 * Sp text sizes, from HeaderLarge at 32 down to TextSmall at 12; TitleSmall and TextLarge are both
 * 16.
 */
package com.syrolio.compose

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text sizes of the Compose typography.
 */
enum class FontSize(val sp: TextUnit) {
    HeaderLarge(32.sp),
    Header(28.sp),
    HeaderSmall(24.sp),
    TitleLarge(22.sp),
    Title(18.sp),
    TitleSmall(16.sp),
    TextLarge(16.sp),
    Text(14.sp),
    TextSmall(12.sp)
}
