/*
 * Renders a themed single-line text input: an optional header above a row that holds an optional
 * leading icon and a Material 3 TextField. The TextField's own indicator colors are set to
 * transparent, and a private Modifier extension draws an underline in their place. Whether the
 * value is empty drives the look: when it is empty, the placeholder, icon tint and underline fade
 * to half alpha, and the header text becomes empty. The caller owns the value and gets edits
 * through onValueChange, so the field shows only what the caller passes back.
 */
package com.syrolio.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syrolio.design_system.DCATheme
import com.syrolio.ui.R
import androidx.compose.ui.ExperimentalComposeUiApi

/**
 * The caller's modifier is chained onto the TextField, not onto the outer Column, so size
 * modifiers such as fillMaxWidth affect only the input. The padding parameter pads the whole
 * Column.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DcaTextFieldView(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    value: String,
    label: String,
    header: String? = null,
    leadingIcon: ImageVector? = null,
    isPassword: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    onValueChange: (String) -> Unit,
) {
    // For example, value "" gives textPrimary at alpha 0.5, while "beast" gives full textPrimary.
    // This one color is shared by the icon tint, the underline and the placeholder.
    val textColor = if(value.isNotEmpty()) DCATheme.colors.textPrimary else
        DCATheme.colors.textPrimary.copy(alpha = 0.5f)
    Column(
        modifier = Modifier
            .background(DCATheme.colors.primary)
            .wrapContentSize()
            .padding(padding)
            .semantics {
                // Lets UI automation tools see test tags inside this Column as resource ids.
                testTagsAsResourceId = true
            },
        verticalArrangement = Arrangement.Top
    ) {
        // The header is shown only when it is non-null and the value is non-empty. Otherwise this
        // Text stays in the layout with an empty string instead of being removed.
        Text(
            text = if(header!=null && value.isNotEmpty()) header else "",
            style = TextStyle(
                color = DCATheme.colors.textPrimary, fontFamily = DCATheme.typography.appFont700
            ),
        )
        Row(
            modifier = Modifier.wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is added only when leadingIcon is non-null. Its content description always
            // comes from the same string resource.
            leadingIcon?.let {
                Icon(
                    imageVector = it,
                    contentDescription = stringResource(id = R.string.leading_icon_desc),
                    tint = textColor
                )
            }
            // The custom underline is applied before the caller's modifier. With both indicator
            // colors transparent, this underline is the only one visible.
            // PasswordVisualTransformation masks only the displayed text, so onValueChange still
            // receives the plain characters.
            TextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.drawCustomIndicatorLine(
                    indicatorBorder = BorderStroke(2.dp, color =  textColor),
                    indicatorPadding = 16.dp
                ).then(modifier),
                textStyle = TextStyle(
                    fontFamily = DCATheme.typography.appFont300
                ),
                placeholder = {
                    Text(text = label, style = TextStyle(fontFamily = DCATheme.typography.appFont300))
                },
                visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                shape = RectangleShape,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = DCATheme.colors.textPrimary,
                    unfocusedTextColor = DCATheme.colors.textPrimary,
                    focusedContainerColor = DCATheme.colors.primary,
                    unfocusedContainerColor = DCATheme.colors.primary,
                    cursorColor = DCATheme.colors.textPrimary,
                    selectionColors = TextSelectionColors(
                        handleColor = DCATheme.colors.textPrimary,
                        backgroundColor = DCATheme.colors.textPrimary.copy(alpha = 0.5f)
                    ),
                    focusedIndicatorColor = DCATheme.colors.transparent,
                    unfocusedIndicatorColor = DCATheme.colors.transparent,
                    focusedPlaceholderColor = textColor,
                    unfocusedPlaceholderColor = textColor
                )
            )
        }
    }
}

/**
 * With an empty value this preview shows the faded placeholder, icon and underline, and no header.
 */
@Preview
@Composable
fun DcaTextFieldWithNoValuePreview() {
    DCATheme {
        DcaTextFieldView(
            modifier = Modifier.fillMaxWidth()
                .background(DCATheme.colors.primary),
            padding = PaddingValues(8.dp),
            value = "" ,
            label = "Patient Name" ,
            header = "First name",
            leadingIcon = Icons.Default.Person ,
            isPassword = false,
        ) {}
    }
}

/**
 * With a non-empty value the header appears and every color is at full alpha.
 */
@Preview
@Composable
fun DcaTextFieldWithValuePreview() {
    DCATheme {
        DcaTextFieldView(
            modifier = Modifier.fillMaxWidth()
                .background(DCATheme.colors.primary),
            padding = PaddingValues(8.dp),
            value = "beast" , // Set value to a valid string
            label = "Patient Name" ,
            header = "First name",
            leadingIcon = Icons.Default.Person ,
            isPassword = false,
        ) {}
    }
}

/**
 * Draws a horizontal line along the bottom edge of whatever element it modifies. The line runs
 * from indicatorPadding to the right edge, and its color comes from the border's brush.
 */
private fun Modifier.drawCustomIndicatorLine(
    indicatorBorder: BorderStroke,
    indicatorPadding: Dp = 0.dp,
): Modifier {
    val strokeWidthDp = indicatorBorder.width
    return drawWithContent {
        // The content is drawn first, so the line is painted over it.
        drawContent()

        // A Hairline width skips drawing entirely, so no line appears.
        if (strokeWidthDp == Dp.Hairline) return@drawWithContent

        // Converts the stroke width by hand using the draw scope's density. For example, 2.dp at
        // density 3 gives 6px.
        val strokeWidthPx = density * strokeWidthDp.value
        // The stroke is centred half its width above the bottom so it stays inside the bounds.
        // With a height of 150px and a 6px stroke, y is 147 and the line covers 144 to 150.
        val y = size.height - strokeWidthPx / 2

        // The start x is the padding in pixels, for example 16.dp at density 3 gives 48px. The end
        // is the full width, so the right edge has no padding.
        drawLine(
            brush = indicatorBorder.brush,
            start = Offset(indicatorPadding.toPx(), y), // Customizable padding from the left
            end = Offset(size.width, y),
            strokeWidth = strokeWidthPx
        )
    }
}
