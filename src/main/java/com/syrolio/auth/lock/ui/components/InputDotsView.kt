/*
 * Draws a row of four circular indicators that fill in as entries are added to the given pin list.
 * InputDotsView reads only the list's size, so the indicators show how many entries exist, not
 * their values. Because the list is snapshot state, adding or removing an entry recomposes the
 * row.
 */
package com.syrolio.auth.lock.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.syrolio.design_system.DCATheme

@Composable
fun InputDotsView(
    modifier: Modifier = Modifier,
    pin: SnapshotStateList<Int>,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (j in 1..4) {
            // Indicator j fills once at least j entries exist: with three entries, dots 1 to 3
            // fill and the fourth stays an outline. Five or more entries leave all four filled.
            PinIndicator(pin.size >= j)
        }
    }
}

@Composable
private fun PinIndicator(filled: Boolean) {
    val modifier = Modifier
        .padding(10.dp)
        .size(10.dp)
        .clip(CircleShape)

    val bgColor = if (filled) DCATheme.colors.white else DCATheme.colors.transparent

    Box(
        modifier = modifier
            .background(bgColor)
            .border(1.dp, DCATheme.colors.white, CircleShape)
    )
}
