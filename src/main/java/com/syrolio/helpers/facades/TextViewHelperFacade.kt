package com.syrolio.helpers.facades

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.syrolio.R
import com.syrolio.helpers.TextViewHelper
import com.syrolio.listeners.OnStringClickListener
import com.syrolio.util.TypefaceAndSizeSpan
import org.androidannotations.annotations.EBean
import javax.inject.Inject

/**
 * Builds styled and clickable text: a part of a text in another font, colour, size or bold, or as a
 * link. Fonts are the asset paths held by the font_* string resources.
 */
@EBean
open class TextViewHelperFacade @Inject constructor(private val context: Context) {

    /**
     * Makes linkText inside fullText a link (primary colour) that calls clickSpannable.
     */
    open fun setLinkTextAndSpanOnTextView(
        textView: TextView,
        fullText: CharSequence,
        linkText: String,
        clickSpannable: OnStringClickListener
    ) {
        val spannable = SpannableString(fullText)
        setClickableSpan(spannable, linkText, ContextCompat.getColor(context, R.color.colorPrimary)) {
            clickSpannable.onStringClicked()
        }
        showWithLinks(textView, spannable)
    }

    /**
     * Makes clickableText a link in the spannable already built by the caller.
     */
    open fun setTextAndSpanOnTextView(
        textView: TextView,
        spannable: SpannableString,
        clickableText: String,
        listener: OnStringClickListener
    ) {
        setClickableSpan(spannable, clickableText, null) { listener.onStringClicked() }
        showWithLinks(textView, spannable)
    }

    /**
     * Adds one more link, in color, to a spannable that may hold others; call once per link.
     */
    open fun setTextAndSpanOnTextViewWhenMultipleClickables(
        textView: TextView,
        spannable: SpannableString,
        @ColorInt color: Int,
        clickableText: String,
        listener: OnStringClickListener
    ) {
        setClickableSpan(spannable, clickableText, color) { listener.onStringClicked() }
        showWithLinks(textView, spannable)
    }

    /**
     * Shows text whose links were already set, so that they can be tapped.
     */
    open fun setSpannableTextLinkOnTextView(textView: TextView, text: CharSequence?) {
        showWithLinks(textView, text)
    }

    /**
     * Shows html on textView with working links.
     */
    open fun setTextViewHTML(textView: TextView, html: String?) = TextViewHelper.setTextViewHTML(context, textView, html)

    open fun createClickableLinkSpan(part1: CharSequence, part2: String, onClick: () -> Unit): SpannableString =
        createClickableLinkSpanFromSpannable(SpannableString(part1), part2, onClick)

    /**
     * Adds a link on part2 to a copy of spannable, keeping the links it already has.
     */
    open fun createClickableLinkSpanFromSpannable(
        spannable: SpannableString,
        part2: String,
        onClick: () -> Unit
    ): SpannableString {
        val result = SpannableString(spannable)
        setClickableSpan(result, part2, ContextCompat.getColor(context, R.color.colorPrimary), onClick)
        return result
    }

    open fun createColorSpan(@ColorRes color: Int, text: CharSequence, textToSpan: String): SpannableString {
        val result = SpannableString(text)
        setSpan(result, textToSpan, ForegroundColorSpan(ContextCompat.getColor(context, color)))
        return result
    }

    open fun createCustomTypefaceSpan(@StringRes font: Int, text: CharSequence, textToSpan: String): SpannableString {
        val result = SpannableString(text)
        setSpan(result, textToSpan, TypefaceAndSizeSpan(getTypeface(font)))
        return result
    }

    open fun createTextSizeAndColorSpan(
        @DimenRes size: Int,
        @ColorRes color: Int,
        text: CharSequence,
        textToSpan: String
    ): SpannableString {
        val result = SpannableString(text)
        setSpan(result, textToSpan, AbsoluteSizeSpan(context.resources.getDimensionPixelSize(size)))
        setSpan(result, textToSpan, ForegroundColorSpan(ContextCompat.getColor(context, color)))
        return result
    }

    /**
     * text with textToSpan drawn in font.
     */
    open fun replaceTypeFaceForSpan(text: CharSequence, textToSpan: String, @StringRes font: Int): SpannableString =
        createCustomTypefaceSpan(font, text, textToSpan)

    /**
     * Draws textToSpan, inside the text already on textView, in font.
     */
    open fun setTypeFaceForSpan(textView: TextView, textToSpan: String, @StringRes font: Int) {
        textView.text = createCustomTypefaceSpan(font, textView.text, textToSpan)
    }

    open fun setTypeFaceForSpan(textView: TextView, @StringRes textToSpan: Int, @StringRes font: Int) =
        setTypeFaceForSpan(textView, context.getString(textToSpan), font)

    open fun setBoldTextSpan(text: CharSequence, textToSpan: String): SpannableString =
        setMultipleBoldTextSpan(text, listOf(textToSpan))

    open fun setMultipleBoldTextSpan(text: CharSequence, textsToSpan: List<String?>): SpannableString {
        val result = SpannableString(text)
        textsToSpan.filterNotNull().forEach { setSpan(result, it, StyleSpan(Typeface.BOLD)) }
        return result
    }

    /**
     * boldText and coloredText both in bold and the primary colour.
     */
    open fun createBoldAndColorSpan(text: CharSequence, boldText: String, coloredText: String): SpannableString {
        val result = SpannableString(text)
        val color = ContextCompat.getColor(context, R.color.colorPrimary)
        for (part in listOf(boldText, coloredText)) {
            setSpan(result, part, StyleSpan(Typeface.BOLD))
            setSpan(result, part, ForegroundColorSpan(color))
        }
        return result
    }

    open fun createColoredBoldSpan(@ColorRes color: Int, text: CharSequence, textToSpan: String): SpannableStringBuilder {
        val result = SpannableStringBuilder(text)
        val start = text.indexOf(textToSpan)
        if (textToSpan.isNotEmpty() && start >= 0) {
            val end = start + textToSpan.length
            result.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            result.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return result
    }

    private fun getTypeface(@StringRes font: Int): Typeface =
        Typeface.createFromAsset(context.assets, context.getString(font))

    private fun setClickableSpan(spannable: SpannableString, clickableText: String, @ColorInt color: Int?, onClick: () -> Unit) {
        setSpan(spannable, clickableText, object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(drawState: TextPaint) {
                super.updateDrawState(drawState)
                color?.let { drawState.color = it }
            }
        })
    }

    /**
     * Spans the first occurrence of part; text without it is left as it is.
     */
    private fun setSpan(spannable: SpannableString, part: String, span: Any) {
        val start = spannable.indexOf(part)
        if (part.isNotEmpty() && start >= 0) {
            spannable.setSpan(span, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun showWithLinks(textView: TextView, text: CharSequence?) {
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.highlightColor = Color.TRANSPARENT
    }
}
