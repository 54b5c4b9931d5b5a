/*
 * Shows a full-screen waiting view while login is in progress. The themed primary colour fills the
 * whole screen, including behind the system bars, while the content is inset from them. The
 * content area is split in two by weight: a short top band holds the logo and a "hold on" message,
 * and the larger lower band centres a spinner. The view takes no parameters and keeps no state.
 */
package com.syrolio.auth.login.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrolio.auth.R
import com.syrolio.design_system.DCATheme
import com.syrolio.ui.components.LogoView

/**
 * This is a public top-level constant, unlike the internal composables in this file, so code
 * outside the module can read it.
 */
const val LOADER_ANIM_DURATION = 300

@Composable
internal fun LoginLoaderView() {
    // The background is applied before the bar paddings, so its colour is drawn under the status
    // and navigation bars while the children are pushed inside them and then inset a further 20dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(DCATheme.colors.primary)
            .systemBarsPadding()
            .navigationBarsPadding()
            .padding(PaddingValues())
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weights 0.2 and 0.8 split the column's height 1:4. For example, 700dp of usable
        // height gives 140dp to this band and 560dp to the spinner band.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.2f)
        ) {
            LogoView(
                modifier = Modifier
                    .wrapContentWidth()
                    .height(64.dp)
                    .align(Alignment.TopCenter),
                isLogin = true
            )

            // Bottom alignment puts the message at the lower edge of the top band, so it can
            // overlap the logo only if the band is shorter than the logo plus the text.
            Text(
                modifier = Modifier.align(Alignment.BottomCenter),
                text = stringResource(id = R.string.hold_on_login_in),
                style = TextStyle(
                    color = DCATheme.colors.textPrimary,
                    fontSize = 15.sp,
                    fontFamily = DCATheme.typography.appFont900
                )
            )

        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.8f),
        ){
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(40.dp),
                color = DCATheme.colors.textPrimary
            )
        }
    }
}
