package com.syrolio.extension

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Shows html (a null html clears the text); its links open when tapped. A null view is ignored.
 */
fun TextView?.setTextAsHTMLWithLinksEnabled(html: String?) {
    val textView = this ?: return
    textView.text = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT)
    textView.movementMethod = LinkMovementMethod.getInstance()
}
