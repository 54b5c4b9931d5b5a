/*
 * Wraps a Compose Column that fills the available space and paints a background color. It insets
 * the content from the system and navigation bars, applies the given padding, then the caller's
 * modifier, and can add keyboard dismissal.
 */
package com.syrolio.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.syrolio.design_system.DCATheme
import com.syrolio.ui.util.hideKeyboard

@Composable
fun ColumnLayoutView(
    modifier: Modifier = Modifier,
    hideKeyboard: Boolean = false,
    color: Color = DCATheme.colors.dcaPrimary,
    values: PaddingValues = PaddingValues(),
    vertical: Arrangement.Vertical = Arrangement.Top,
    horizontal: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) {
    // The order matters: the background comes before the bar and value paddings, so the color also
    // fills behind the bars. The caller's modifier, chained last, acts inside all of them.
    val keyboardModifier = Modifier.fillMaxSize()
    // Both branches start from fillMaxSize; only the first adds the hideKeyboard modifier, and the
    // second just chains the same modifier again.
    val finalModifier = if (hideKeyboard) {
        keyboardModifier.then(keyboardModifier.hideKeyboard())
    } else {
        keyboardModifier.then(keyboardModifier)
    }.background(color)
        .systemBarsPadding()
        .navigationBarsPadding()
        .padding(values)
        .then(modifier)
    Column(
        modifier = finalModifier,
        verticalArrangement = vertical,
        horizontalAlignment = horizontal,
    ) {
        // content runs in ColumnScope, so children can use weight and per-item alignment.
        content()
    }
}
