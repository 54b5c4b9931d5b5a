package com.syrolio.ui.components.ComposableSingletons

import androidx.compose.runtime.Composable
import com.syrolio.ui.components.DcaDecisionDialog

@Suppress("ktlint:standard:function-naming")
object DcaDecisionDialogKt {
    /**
     * firstOptionText pairs with onFirstOptionClick and secondOptionText with onSecondOptionClick;
     * both handlers are empty.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        DcaDecisionDialog(
            title = "Account Incomplete",
            subtitle = "It looks like you didn't complete sign.up Please log in to our web application to complete the process.",
            firstOptionText = "Go back",
            secondOptionText = "Sign up",
            onFirstOptionClick = {},
            onSecondOptionClick = {}
        )
    }
}
