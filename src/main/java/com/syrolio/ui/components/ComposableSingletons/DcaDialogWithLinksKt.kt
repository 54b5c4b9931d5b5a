/*
 * Holds two composable lambdas as static fields: a close icon drawn from resources with the
 * theme's black tint, and a DcaDialogWithLinks that gets a fixed title and description plus a list
 * of two string-resource ids, each mapped to an action.
 */
package com.syrolio.ui.components.ComposableSingletons

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.syrolio.design_system.DCATheme
import com.syrolio.ui.R
import com.syrolio.ui.components.DcaDialogWithLinks

@Suppress("ktlint:standard:function-naming")
object DcaDialogWithLinksKt {
    /**
     * Built the same way as the close icon in DcaAlertDialogKt; the content description is read
     * from close_icon_desc so accessibility services can announce the icon.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ico_close),
            contentDescription = stringResource(id = R.string.close_icon_desc),
            tint = DCATheme.colors.black
        )
    }

    /**
     * Each pair ties a string resource id to the action run for it; every action, including
     * onDismissRequest, is empty.
     */
    @JvmField
    val lambda_2: @Composable () -> Unit = {
        DcaDialogWithLinks(
            title = "Title",
            description = "Go back, sign up",
            targetWords = listOf(
                R.string.go_back_test_span to {
                },
                R.string.sign_up_test_span to {}
            ),
            onDismissRequest = {}
        )
    }
}
