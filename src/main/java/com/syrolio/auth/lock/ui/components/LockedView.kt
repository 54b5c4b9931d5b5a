/*
 * Shows a locked screen: a logo capped at 100dp, centred in a full-size box, and optionally a
 * full-width unlock button pinned to the bottom. The button's label comes from a string resource,
 * and tapping it calls onUnlock. When shouldShowUnlock is false, only the logo is drawn, so this
 * view never invokes onUnlock.
 */
package com.syrolio.auth.lock.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syrolio.auth.R
import com.syrolio.design_system.DCATheme
import com.syrolio.ui.components.DcaButtonView
import com.syrolio.ui.components.LogoView

@Composable
fun LockedView(shouldShowUnlock: Boolean = true, onUnlock: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        LogoView(
            Modifier
                .padding(bottom = 20.dp)
                .sizeIn(maxWidth = 100.dp, maxHeight = 100.dp)
                .align(Alignment.Center)
        )
        if (shouldShowUnlock) {
            // The "LoginScreenLoginButton" test tag lets UI tests find this button. Its height is
            // fixed at 50dp, and its bottom alignment is set apart from the centred logo.
            DcaButtonView(
                Modifier
                    .padding(top = 50.dp)
                    .fillMaxWidth()
                    .height(50.dp)
                    .align(Alignment.BottomCenter)
                    .testTag("LoginScreenLoginButton"),
                stringResource(R.string.biometric_unlock),
                DCATheme.colors.buttonPrimary,
                DCATheme.colors.buttonPrimaryText,
                enabled = true,
                onUnlock,
            )
        }
    }
}
