/*
 * Supplies one reusable composable for a Row-scoped slot that draws the forgot-password string,
 * coloured with DCATheme's primary text colour, in its appFont700 family at 15sp.
 */
package com.syrolio.auth.login.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import com.syrolio.auth.R
import com.syrolio.design_system.DCATheme

/**
 * Kotlin initialises this object's val once, on first access, so every read of `lambda-1` returns
 * the same lambda instance.
 */
object `ComposableSingletons$LoginFormViewKt` {
    // "Forgot password" label shown inside the login form's text button
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.forgot_password),
            style = TextStyle(
                color = DCATheme.colors.textPrimary,
                fontSize = 15.sp,
                fontFamily = DCATheme.typography.appFont700
            )
        )
    }
}
