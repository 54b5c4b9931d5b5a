/*
 * Base activity that sets its Compose content on every start, tinting both system bars with the
 * theme's primary color in edge-to-edge mode, then rendering the subclass's CreateComposeUi inside
 * DCATheme.
 */
package com.syrolio.ui.util

import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.toArgb
import com.syrolio.design_system.DCATheme

abstract class ComposeActivity : AppCompatActivity(), ComposeActivityStrategy {
  private fun setupEdgeToEdge(argb: Int) {
    val style = SystemBarStyle.auto(
      lightScrim = argb,
      darkScrim = argb,
    )

    enableEdgeToEdge(style, style)
  }

  override fun onStart() {
    super.onStart()

    setContent {
      // This call sits inside the composition, so it runs again on each recomposition of this
      // content.
      setupEdgeToEdge(DCATheme.colors.dcaPrimary.toArgb())

      DCATheme {
        CreateComposeUi()
      }
    }
  }
}
