/*
 * Declares the two composables a ComposeActivity subclass supplies: its screen content and a
 * preview of it.
 */
package com.syrolio.ui.util

import androidx.compose.runtime.Composable

interface ComposeActivityStrategy {
  @Composable
  fun CreateComposeUi()
  @Composable
  fun CreateActivityPreview()
}
