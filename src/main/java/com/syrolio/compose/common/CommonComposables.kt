/*
 * Shared Compose building blocks for screens: a text renderer that turns marked runs bold, bullet
 * rows, a full-width continue button and a collapsible title and body section. BoldableText builds
 * an AnnotatedString and hands it to Text for display. Both public ExpandableText overloads funnel
 * into the private ExpandableTextCommon. That function owns the expanded flag and the arrow's
 * rotation animation, and callers supply only the title and body slots. Sizes, colours and font
 * sizes come from the Dimens, Colors and FontSize objects and from Android resources.
 */
package com.syrolio.compose.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import com.syrolio.R
import com.syrolio.compose.Colors
import com.syrolio.compose.Dimens
import com.syrolio.compose.FontSize
import kotlinx.coroutines.launch

@Composable
fun BoldableText(text: String) {
    // The scan runs left to right. A bold run opens at "**" and closes at the next "***" found
    // after the opener's two characters, and the markers are dropped from the output. Example: "a
    // **b*** c" finds the opener at 2 and the closer at 5. It appends "a ", then a bold "b", then
    // resumes at 8 and appends " c".
    val newString =
        buildAnnotatedString {
            var start = 0
            var startIndexBold = text.indexOf("**", start)
            while (startIndexBold != -1) {
                val endIndexBold = text.indexOf("***", startIndexBold + 2)
                // An opener with no later closer stops the scan, so the final append adds the
                // rest, markers included, as plain text.
                if (endIndexBold == -1) {
                    // there's no corresponding closing ***
                    break
                }

                append(text.substring(start, startIndexBold))
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                append(text.substring(startIndexBold + 2, endIndexBold))
                pop()
                // Skips the three closing characters so the next search starts after them.
                start = endIndexBold + 3
                startIndexBold = text.indexOf("**", start)
            }

            // Appends whatever follows the last closed run; for text without any "**" this is the
            // whole string.
            append(text.substring(start))
        }
    androidx.compose.material3.Text(
        text = newString,
        fontSize = FontSize.Text.sp,
        lineHeight = FontSize.HeaderSmall.sp,
    )
}

/**
 * It will add a bullet point to given label
 */
@Composable
fun BulletPointText(content: @Composable () -> Unit) {
    // Top alignment keeps the bullet level with the first line when the content wraps.
    Row(verticalAlignment = Alignment.Top) {
        Text(text = "\u2022 ")
        content()
    }
}

@Composable
fun ContinueButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // The test tag lets UI tests find the button; its height comes from a dimension resource
    // rather than from Dimens.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.continue_button_height))
            .testTag("continueButton"),
        enabled = enabled
    ) {
        Text(
            text = stringResource(R.string.continueText),
            fontSize = FontSize.Text.sp

        )
    }
}

@Composable
fun DrawableBulletListItem(
    @DrawableRes bulletResource: Int,
    text: String,
) {
    // Each child overrides the row's Top alignment, so both the image and the text are centred
    // vertically.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Every bullet image gets the same content description string, whatever drawable is
        // passed.
        Image(
            modifier = Modifier.align(Alignment.CenterVertically),
            painter = painterResource(id = bulletResource),
            contentDescription = stringResource(id = R.string.before_you_book_screen_bullet_image_content_description),
        )
        Text(
            modifier = Modifier
                .padding(bottom = Dimens.Padding.Half.dp)
                .align(Alignment.CenterVertically)
                .testTag("Bullet text"),
            text = text,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}

@Composable
fun ExpandableText(
    @StringRes titleText: Int,
    @StringRes bodyText: Int,
    modifier: Modifier = Modifier,
) {
    // Wraps the resource ids in Text slots with fixed styles and test tags, and pads the body away
    // from the title.
    ExpandableTextCommon(
        modifier = modifier,
        titleText = {
            Text(
                modifier = Modifier.testTag("titleText"),
                text = stringResource(titleText),
                color = Color(Colors.Dca.Title.hex),
                style = MaterialTheme.typography.displayMedium,
            )
        },
        bodyText = {
            Text(
                modifier = Modifier
                    .padding(top = Dimens.Padding.Normal.dp)
                    .testTag("bodyText"),
                text = stringResource(bodyText),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    )
}

@Composable
fun ExpandableText(
    titleText: @Composable () -> Unit,
    bodyText: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Passes caller-built slots through unchanged, so callers control all styling.
    ExpandableTextCommon(titleText, bodyText, modifier)
}

@Composable
private fun ExpandableTextCommon(
    titleText: @Composable () -> Unit,
    bodyText: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Held with remember, so the section collapses again if it leaves composition or the activity
    // is recreated.
    var isExpanded by remember { mutableStateOf(false) }
    // Starts at the collapsed angle so the arrow matches isExpanded being false.
    val arrowRotation = remember { Animatable(Dimens.Rotation.Initial.degrees) }
    val interactionSource = remember { MutableInteractionSource() }
    val scope = rememberCoroutineScope()
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            titleText()
            // Only the arrow responds to clicks, not the title; indication = null removes the
            // press ripple.
            Image(
                painter = painterResource(id = R.drawable.ico_arrow_bottom_blue),
                contentDescription = stringResource(R.string.arrow_content_description),
                modifier = Modifier
                    .size(Dimens.Padding.Normal.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                    ) {
                        // The flag flips first, so the target angle is picked from the new state:
                        // expanded turns to the Half angle and collapsed returns to Initial.
                        isExpanded = !isExpanded
                        val rotationValue = if (isExpanded) {
                            Dimens.Rotation.Half.degrees
                        } else {
                            Dimens.Rotation.Initial.degrees
                        }
                        // Each click launches a new coroutine; Animatable cancels a running
                        // animateTo when another starts, so rapid taps end at the latest target.
                        scope.launch {
                            arrowRotation.animateTo(rotationValue)
                        }
                    }
                    .rotate(arrowRotation.value)
                    .testTag("arrow_action_expand")
            )
        }
        // The body is composed only while expanded, and it slides open and shut vertically.
        AnimatedVisibility(
            visible = isExpanded,
            enter = expandVertically(),
            exit = shrinkVertically(),
        ) {
            bodyText()
        }
    }
}
