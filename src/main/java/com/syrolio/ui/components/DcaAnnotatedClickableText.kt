package com.syrolio.ui.components

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.syrolio.design_system.DCATheme

@Composable
fun DcaAnnotatedClickableText(
    modifier: Modifier = Modifier,
    text: String,
    targetWords: List<Pair<Int, () -> Unit>>,
    highlightedColor: Color
) {
    val words = targetWords.map { Pair(stringResource(id = it.first), it.second) }
    val appFont = DCATheme.typography.appFont300
    // Rebuilt whenever the text, the word strings, the colour or the font change.
    val annotatedString = remember(text, words.map { it.first }, highlightedColor, appFont) {
        buildAnnotatedString {
            var pastIndex = 0
            words.forEach {

                // Search starts after the previous match, so words must be listed in text order.
                // For "Terms and Privacy" with [Privacy, Terms], Privacy ends at 17 and Terms is
                // then skipped.
                val index = text.indexOf(it.first, pastIndex)

                // Words that are not found are skipped
                if (index >= 0) {
                    // Left non-clickable Text
                    append(text.substring(pastIndex, index))

                    pastIndex = index.plus(it.first.length)

                    // The annotation item is the word itself, which is how onClick finds the
                    // action.
                    pushStringAnnotation(CLICKABLE_TAG, it.first)

                    // SpanStyle is used to declare formatting style of only a portion of a text
                    withStyle(
                        style = SpanStyle(
                            color = highlightedColor,
                            fontSize = 15.sp,
                            fontFamily = appFont
                        )
                    ) {
                        append(it.first)
                    }

                    // Closes the annotation so text appended later is not clickable.
                    pop()
                }

            }
            // Picking remaining text
            // Either whole text in case no word was found or the remaining part
            append(text.substring(pastIndex))
        }
    }
    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = TextStyle(
            color = DCATheme.colors.black,
            fontFamily = DCATheme.typography.appFont300,
            fontSize = 15.sp,
            textAlign = TextAlign.Center
        ),
        onClick = { offset ->
            val annotation =
                annotatedString.getStringAnnotations(tag = CLICKABLE_TAG, start = offset, end = offset)
                    .firstOrNull()?.item

            // Picking clickable text if not null and invoking its action
            annotation?.run {
                // Actions are matched by word text, so two entries with the same string both run
                // the first one's action.
                words.firstOrNull { element -> element.first == this }?.second?.invoke()
            }
        }
    )
}

private const val CLICKABLE_TAG = "CLICKABLE"
