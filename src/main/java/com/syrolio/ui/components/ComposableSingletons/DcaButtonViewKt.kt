/*
 * Keeps two DcaButtonView composables as static lambdas that differ only in the enabled flag, both
 * filling the width at 50 dp high with white text on the theme's primary colour and a click
 * handler that does nothing.
 */
package com.syrolio.ui.components.ComposableSingletons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrolio.design_system.DCATheme
import com.syrolio.ui.components.DcaButtonView

@Suppress("ktlint:standard:function-naming")
object DcaButtonViewKt {
    /**
     * enabled is not passed here, so DcaButtonView's own default value applies; the empty onClick
     * means a tap changes nothing.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        DcaButtonView(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            text = "Text",
            textColor = DCATheme.colors.white,
            buttonColor = DCATheme.colors.dcaPrimary,
            onClick = {}
        )
    }

    /**
     * Same as lambda_1 except that enabled is false.
     */
    @JvmField
    val lambda_2: @Composable () -> Unit = {
        DcaButtonView(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            text = "Text",
            textColor = DCATheme.colors.white,
            buttonColor = DCATheme.colors.dcaPrimary,
            enabled = false,
            onClick = {}
        )
    }
}
