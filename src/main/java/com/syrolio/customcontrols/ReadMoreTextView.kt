/*
 * Shows a collapsible text block: the content starts clipped to two lines with an end ellipsis,
 * and tapping the button toggles between collapsed and expanded. isExpanded guards expand and
 * collapse, so a repeated call does nothing. Each transition swaps the button's click listener to
 * the opposite action and its label between read_more and read_less. Line changes are animated
 * through ObjectAnimator on the TextView's maxLines property. setText and getText rely on
 * setupViews having bound the lateinit fields during init.
 */
package com.syrolio.customcontrols

import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.syrolio.R
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled

class ReadMoreTextView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var contentTextView: TextView
    private lateinit var buttonTextView: TextView

    private var isExpanded: Boolean = false
    // Holds the collapsed line limit, used both at setup and when collapse animates back.
    private var readMoreMaxLine = 2

    var onReadMore: () -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(
            R.layout.read_more_text_view,
            this
        )
        // setupAttributes writes the initial text by id because the lateinit fields are bound only
        // afterwards, in setupViews.
        setupAttributes(context, attrs, defStyleAttr)
        setupViews()
    }

    private fun setupAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ReadMoreTextView, defStyleAttr, 0)
        findViewById<TextView>(R.id.read_more_content).text = a.getString(0) ?: ""

        a.recycle()
    }

    private fun setupViews() {
        contentTextView = findViewById(R.id.read_more_content)
        buttonTextView = findViewById(R.id.read_more_button)
        buttonTextView.movementMethod = LinkMovementMethod.getInstance()
        buttonTextView.setOnClickListener { expand() }
        contentTextView.maxLines = readMoreMaxLine
        contentTextView.ellipsize = TextUtils.TruncateAt.END
    }

    private fun animateHeight(lines: Int) {
        // Steps maxLines as an integer from its current value to the target over 800 ms.
        val animation: ObjectAnimator =
                ObjectAnimator.ofInt(contentTextView, "maxLines", lines).setDuration(800)

        animation.start()
    }

    fun collapse() {
        if (!isExpanded) {
            return
        }

        isExpanded = false

        buttonTextView.setOnClickListener { expand() }

        animateHeight(readMoreMaxLine)
        buttonTextView.text = context.getString(R.string.read_more)
    }

    fun expand() {
        if (isExpanded) {
            return
        }

        // Fires only on a real collapsed-to-expanded change, before the state flips.
        onReadMore()

        isExpanded = true

        buttonTextView.setOnClickListener { collapse() }

        // Uses 50 lines as the expanded cap, so text longer than that still stays clipped.
        animateHeight(50)
        buttonTextView.text = context.getString(R.string.read_less)
    }

    // Replaces only the content; the expanded state and the button label stay as they are.
    fun setText(text: CharSequence) {
        contentTextView.setTextAsHTMLWithLinksEnabled(text.toString())
    }

    fun getText(): String {
        return contentTextView.text.toString()
    }
}
