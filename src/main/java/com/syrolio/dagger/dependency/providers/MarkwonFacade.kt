/*
 * Implements MarkdownFacade by passing each string to the injected Markwon instance, whose
 * toMarkdown parses it and renders it as Spanned.
 */
package com.syrolio.dagger.dependency.providers

import android.text.Spanned
import io.noties.markwon.Markwon

/**
 * [MarkdownFacade] over a configured Markwon instance.
 */
class MarkwonFacade(private val markwon: Markwon) : MarkdownFacade {
    override fun getSpannedFromMarkdown(markdown: String): Spanned = markwon.toMarkdown(markdown)
}
