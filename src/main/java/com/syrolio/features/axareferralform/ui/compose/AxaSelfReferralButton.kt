/*
 * Renders a full-width rounded button filled with the self-referral primary colour. It shows the
 * caller's text, followed by an icon only when a painter is given. Clicks go straight to the
 * caller's handler, and the composable keeps no state of its own.
 */
package com.syrolio.features.axareferralform.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.syrolio.R
import com.syrolio.compose.Dimens

@Composable
fun AxaSelfReferralButton(
    onClick: () -> Unit,
    buttonText: String,
    painter: Painter?,
) {
    // The top padding sits in the button's own modifier after fillMaxWidth. It adds space above
    // the button rather than insetting its label.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = Dimens.Padding.Large.dp),
        shape = RoundedCornerShape(Dimens.CornerRadius.Normal.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.axa_self_referral_primary)
        ),
    ) {
        // Arrangement.Start keeps the icon right after the text instead of pushing it to the far
        // edge. Alignment.Top lines up the tops of the text and icon, so an icon taller than one
        // text line extends below the text.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = buttonText,
                color = MaterialTheme.colorScheme.onPrimary
            )
            // With a null painter no Icon is composed, so the row holds only the text and no stray
            // start padding is left.
            painter?.let {
                Icon(
                    painter = it,
                    contentDescription = stringResource(R.string.self_referral_form_button_image_description),
                    modifier = Modifier
                        .padding(start = Dimens.Padding.Small.dp)
                        .size(Dimens.Size.Medium.dp)
                )
            }
        }
    }
}
