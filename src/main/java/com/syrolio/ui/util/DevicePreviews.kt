/*
 * Multipreview annotation: marking a composable with DevicePreviews renders it at phone, foldable
 * and tablet sizes together.
 */
package com.syrolio.ui.util

import androidx.compose.ui.tooling.preview.Preview

@Preview(name = "Phone", device = "spec:width=411dp,height=891dp")
@Preview(name = "Foldable", device = "spec:width=673.5dp,height=841dp,dpi=480")
@Preview(name = "Tablet", device = "spec:width=1280dp,height=800dp,dpi=480")
annotation class DevicePreviews
