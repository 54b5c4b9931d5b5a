/*
 * Renders a count of whole minutes as zero-padded hours and minutes in the theme's display style.
 */
package com.syrolio.features.waitingroom.ui.compose

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.syrolio.R

/**
 * Time left until the appointment as hours:minutes, e.g. 75 minutes shows "01:15". Negative values
 * show "00:00".
 */
@Composable
fun CountdownTimer(modifier: Modifier = Modifier, minutes: Int) {
    // Hours are not capped, so 6000 minutes gives 6000 / 60 = 100 hours and 6000 % 60 = 0 minutes,
    // shown as "100:00".
    val remaining = minutes.coerceAtLeast(0)
    Text(
        text = "%02d:%02d".format(remaining / 60, remaining % 60),
        modifier = modifier,
        style = MaterialTheme.typography.displayMedium,
        fontWeight = FontWeight.Bold,
        color = colorResource(R.color.colorPrimaryText),
        textAlign = TextAlign.Center
    )
}
