/*
 * String utilities for display text: adding newlines between entries, turning HTML into Spanned
 * text in compact mode, and shared dash and empty-string constants.
 */
package com.syrolio.helpers

import android.text.Html
import android.text.Html.FROM_HTML_MODE_COMPACT
import android.text.Spanned
import kotlin.jvm.JvmStatic

object StringHelper {

  private const val DOUBLE_NEW_ROW = "\n\n"

  private const val HTML_BREAK_LINE_TAG = "<br>"
  private const val LI_HTML_TAG = "<li>"
  private const val LI_HTML_TAG_WITH_SPACING = "<li>\t"

  private const val ESCAPED_QUOTE = "\""

  private const val OPENING_CURLY_QUOTE = "“"
  private const val CLOSING_CURLY_QUOTE = "”"

  @JvmStatic
  fun addNewLine(stringBuilder: StringBuilder) {
    // This only separates entries, so an empty builder gets no leading newline.
    if (stringBuilder.isNotEmpty()) {
      stringBuilder.append("\n")
    }
  }

  @JvmStatic
  fun getHtmlFromText(text: String?) : Spanned {
    return Html.fromHtml(text, FROM_HTML_MODE_COMPACT)
  }

  @JvmStatic
  fun getHtmlFromTextWithTabAndBulletSpacing(text: String?) : Spanned {
    // Before parsing, double newlines become <br>, list items gain a leading tab, and curly double
    // quotes become plain ones. A null text stays null through the whole chain.
    return getHtmlFromText(text?.replace(DOUBLE_NEW_ROW, HTML_BREAK_LINE_TAG)?.replace(LI_HTML_TAG, LI_HTML_TAG_WITH_SPACING)?.replace(OPENING_CURLY_QUOTE, ESCAPED_QUOTE)?.replace(CLOSING_CURLY_QUOTE, ESCAPED_QUOTE))
  }

  const val dash = "-"
  const val emptyString = ""

  @JvmStatic
  fun getDash(): String = dash

  @JvmStatic
  fun getEmptyString(): String = emptyString

}
