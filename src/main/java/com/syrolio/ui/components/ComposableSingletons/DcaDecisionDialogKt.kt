/*
 * Stores one composable lambda that renders DcaDecisionDialog with fixed English texts about an
 * incomplete account, offering a cancel choice and a confirm choice side by side.
 */
package com.syrolio.ui.components.ComposableSingletons

import androidx.compose.runtime.Composable
import com.syrolio.ui.components.DcaDecisionDialog

@Suppress("ktlint:standard:function-naming")
object DcaDecisionDialogKt {
    /**
     * cancelText pairs with onCancel and confirmText with onConfirm; both handlers are empty.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        DcaDecisionDialog(
            title = "Account Incomplete",
            description = "It looks like you didn't complete sign.up Please log in to our web application to complete the process.",
            cancelText = "Go back",
            confirmText = "Sign up",
            onCancel = {},
            onConfirm = {}
        )
    }
}
