/*
 * Renders an HTML string as Compose text whose links are tinted and respond to taps. The HTML is
 * parsed into a Spanned only when the string changes. That result is rebuilt as an AnnotatedString
 * holding the plain text plus, for each URLSpan, a colour style and a "Hyperlink" annotation
 * carrying the URL. ClickableText reports a tap offset, and the first annotation covering it has
 * its URL passed to onHyperlinkClick. Every non-URL span, such as bold or italics, is dropped.
 */
package com.syrolio.ui.components

import android.text.style.URLSpan
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.text.HtmlCompat
import com.syrolio.design_system.DCATheme

@Composable
fun DcaHtmlText(
    html: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    hyperlinkStyle: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onHyperlinkClick: (url: String) -> Unit = {},
) {
    // The colour is read here in composable scope but is not a key of the remember below, so the
    // annotated string is rebuilt only when spanned or hyperlinkStyle change.
    val dcaPrimary = DCATheme.colors.dcaPrimary

    val spanned = remember(html) {
        // Legacy mode with no image getter or tag handler, so images and unknown tags get no
        // custom handling.
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
    }

    // Links are coloured and tagged so a click can be mapped back to its URL
    val annotatedString = remember(spanned, hyperlinkStyle) {
        buildAnnotatedString {
            // Span offsets from the Spanned map directly onto this plain copy because toString
            // keeps the same characters.
            append(spanned.toString())
            val spans = spanned.getSpans(0, spanned.length, Any::class.java)
            for (span in spans) {
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                when (span) {
                    is URLSpan -> {
                        // Merging puts hyperlinkStyle on top, so its colour wins when set; the
                        // default TextStyle leaves colour unspecified and the primary colour
                        // stays.
                        val style = SpanStyle(color = dcaPrimary).merge(hyperlinkStyle.toSpanStyle())
                        addStyle(style, start, end)
                        addStringAnnotation(
                            tag = "Hyperlink",
                            annotation = span.url,
                            start = start,
                            end = end,
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    // With start and end both equal to the offset, only links covering the tapped character match;
    // a tap outside any link finds none and does nothing.
    val onClick: (Int) -> Unit = remember(annotatedString, onHyperlinkClick) {
        { offset: Int ->
            annotatedString
                .getStringAnnotations(
                    tag = "Hyperlink",
                    start = offset,
                    end = offset,
                )
                .firstOrNull()
                ?.let { hyperlink ->
                    onHyperlinkClick(hyperlink.item)
                }
        }
    }

    ClickableText(
        text = annotatedString,
        modifier = modifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        onClick = onClick,
    )
}
