/*
 * Stores one composable lambda that shows DcaConfirmationDialog with a fixed update title,
 * description and confirm label; onConfirm is empty, so confirming has no effect.
 */
package com.syrolio.ui.components.ComposableSingletons

import androidx.compose.runtime.Composable
import com.syrolio.ui.components.DcaConfirmationDialog

@Suppress("ktlint:standard:function-naming")
object DcaConfirmationDialogKt {
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        DcaConfirmationDialog(
            title = "Please update this app",
            description = "This app requires essential updates before you can continue to use it.",
            confirmationText = "Update",
            onConfirm = {}
        )
    }
}
