/*
 * Draws a rounded, bordered panel in the self-referral colours and stacks one bullet-point row in
 * it for each string of the given array. Each string is passed to BoldableText inside a
 * BulletPointText.
 */
package com.syrolio.features.axareferralform.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.syrolio.R
import com.syrolio.compose.Dimens
import com.syrolio.compose.common.BoldableText
import com.syrolio.compose.common.BulletPointText

@Composable
fun BulletPointListWithBackground(list: Array<String>) {
    // Modifier order matters here. The first padding is a margin outside the border. The border
    // and background use the same rounded shape, so the fill stays within the outline. The last
    // padding insets the rows from the panel's edge.
    Box(
        modifier = Modifier
            .padding(
                top = Dimens.Padding.Large.dp,
            )
            .border(
                Dimens.Size.Line.dp,
                colorResource(id = R.color.axa_self_referral_primary),
                RoundedCornerShape(Dimens.CornerRadius.Big.dp)
            )
            .background(
                colorResource(id = R.color.axa_self_referral_secondary),
                RoundedCornerShape(Dimens.CornerRadius.Big.dp)
            )
            .padding(
                horizontal = Dimens.Padding.Normal.dp,
                vertical = Dimens.Padding.Half.dp
            )
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rows follow the array's order. An empty array still draws the empty bordered panel,
            // sized by its inner padding alone.
            for (item in list) {
                BulletPointText {
                    BoldableText(item)
                }
            }
        }
    }
}
