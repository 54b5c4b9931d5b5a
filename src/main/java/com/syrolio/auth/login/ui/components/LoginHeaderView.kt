/*
 * Builds the top of the login screen: a centred logo with a close button pinned to its right edge,
 * and below them a large "log in" title. The caller supplies only the close action, which the icon
 * button runs directly. The column and the title carry test tags ("loginHeader", "loginText") so
 * UI tests can find them. Colours and font come from DCATheme, so the header follows the app
 * theme.
 */
package com.syrolio.auth.login.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrolio.auth.R
import com.syrolio.design_system.DCATheme
import com.syrolio.ui.components.LogoView
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * The opt-in is needed because LocalMinimumInteractiveComponentEnforcement, used below, is an
 * experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LoginHeaderView(
    onCloseClick: () -> Unit
) {
    // Horizontal centring here is what centres the title; the logo row fills the full width and
    // does its own alignment.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag("loginHeader"),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A Box lets the logo and the close button share one row and overlap: the logo sits in the
        // exact centre and the button at the end edge, so the button never shifts the logo
        // sideways.
        Box(modifier = Modifier.fillMaxWidth())
        {
            LogoView(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(64.dp)
                    .align(Alignment.Center),
                isLogin = true
            )

            // With enforcement turned off, the icon button keeps its own size instead of being
            // padded out to the minimum touch-target size.
            CompositionLocalProvider(
                LocalMinimumInteractiveComponentEnforcement provides false
            ) {

                IconButton(
                    onClick = onCloseClick,
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(top = 10.dp)
                ) {

                    Icon(
                        modifier = Modifier.background(
                            Color.Transparent,
                            CircleShape
                        ),
                        imageVector = Icons.Filled.Close,
                        contentDescription = "Close Icon",
                        tint = DCATheme.colors.textPrimary
                    )
                }
            }
        }
        // The title sits below the logo row, 50dp lower, and is centred by the column's alignment.
        Text(
            text = stringResource(id = R.string.log_in),
            modifier = Modifier
                .padding(top = 50.dp)
                .testTag("loginText"),
            style = TextStyle(
                color = DCATheme.colors.textPrimary,
                fontSize = 25.sp,
                fontFamily = DCATheme.typography.appFont900
            )
        )
    }
}
