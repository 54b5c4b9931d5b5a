/*
 * Holds two composable lambdas as static JVM fields, built once with the object: one draws the
 * close icon with a string-resource description and the theme's black tint, the other shows
 * DcaAlertDialog with a fixed title.
 */
package com.syrolio.ui.components.ComposableSingletons

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.syrolio.design_system.DCATheme
import com.syrolio.ui.R
import com.syrolio.ui.components.DcaAlertDialog

@Suppress("ktlint:standard:function-naming")
object DcaAlertDialogKt {
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ico_close),
            contentDescription = stringResource(id = R.string.close_icon_desc),
            tint = DCATheme.colors.black
        )
    }

    /**
     * The title's two newline characters are explicit breaks, and onDismissRequest is empty, so a
     * dismiss request does nothing here.
     */
    @JvmField
    val lambda_2: @Composable () -> Unit = {
        DcaAlertDialog(
            title = "The email and password you\n entered did not match our\n records.",
            onDismissRequest = {}
        )
    }
}
