/*
 * Supplies the inside of a continue button: a full-width box centers a white "Continue" label and
 * pins an arrow icon to the end edge.
 */
package com.syrolio.compose.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.syrolio.R

/**
 * The RowScope receiver lets this lambda serve directly as a button's row content slot.
 */
val ContinueButtonContent: @Composable RowScope.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The label is centered across the whole box width, so the icon does not shift it
        // off-centre.
        Text(
            modifier = Modifier.align(Alignment.Center),
            text = "Continue",
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
        )
        Icon(
            modifier = Modifier.align(Alignment.CenterEnd),
            painter = painterResource(id = R.drawable.ico_arrow_right),
            contentDescription = stringResource(id = R.string.arrow_content_description),
        )
    }
}
