/*
 * Shows an HTML support message as a full-width, centered block inside a lazy list item, white
 * bold text on the theme's negative color. Tapped links are handed to the supplied UriHandler, and
 * the block animates to its new place over 700 ms when the list reorders.
 */
package com.syrolio.auth.login.ui.components

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrolio.design_system.DCATheme
import com.syrolio.ui.components.DcaHtmlText

/**
 * animateItemPlacement is experimental foundation API and exists only on LazyItemScope, so this
 * must be called from a lazy list item.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.TechnicalSupportInfoView(
    text: String,
    uriHandler: UriHandler,
) {
    // Background comes before padding, so the colored area includes the 20 dp inset and the text
    // sits inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(DCATheme.colors.negative)
            .padding(20.dp)
            .animateItemPlacement(
                animationSpec = tween(
                    durationMillis = 700,
                    delayMillis = 0,
                    easing = FastOutLinearInEasing
                )
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The tapped link string goes straight to openUri with no filtering or error handling
        // here.
        DcaHtmlText(
            html = text,
            style = TextStyle(
                color = DCATheme.colors.white,
                fontSize = 14.sp,
                fontFamily = DCATheme.typography.appFont700,
                textAlign = TextAlign.Center,
            ),
            onHyperlinkClick = { uriHandler.openUri(it) }
        )
    }
}
