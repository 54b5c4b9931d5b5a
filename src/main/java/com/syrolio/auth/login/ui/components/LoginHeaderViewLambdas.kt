/*
 * Supplies one reusable composable close icon, tinted with DCATheme's primary text colour, whose
 * drawable and content description come from the shared ui module's resources.
 */
package com.syrolio.auth.login.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.syrolio.design_system.DCATheme

/**
 * Unlike the RowScope form label, this lambda takes no receiver, so it fits a plain composable
 * slot.
 */
object `ComposableSingletons$LoginHeaderViewKt` {
    // Close icon shown in the login header
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(com.syrolio.ui.R.drawable.ico_close),
            contentDescription = stringResource(com.syrolio.ui.R.string.close_icon_desc),
            tint = DCATheme.colors.textPrimary
        )
    }
}
