/*
 * Composite text field that inflates a layout holding an edit text, an error label and a character
 * counter, and keeps the three in step. Each constructor inflates the layout, finds the child
 * views, attaches a text watcher and starts in the no-error state. The two constructors that take
 * an AttributeSet keep the styled attributes so that onFinishInflate can apply the hint and the
 * length limit and then recycle them. After that, each edit clears any error and rewrites the
 * counter. showError swaps the counter for a faded-in error message, and showNoError swaps them
 * back.
 */
package com.syrolio.views

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.syrolio.R
import com.syrolio.animations.AnimationHelper
import java.util.Locale

/**
 * A DCA styled edit text with error text and counter text to indicate the limit of characters
 * allowed. Typing in the field hides the error and updates the counter.
 */

class CounterAndErrorEditText : ConstraintLayout {

    private lateinit var contentLayout: ConstraintLayout
    private lateinit var editTextView: EditText
    private lateinit var errorText: TextView
    private lateinit var counterText: TextView
    /**
     * Styled attributes kept from the constructor until onFinishInflate reads and recycles them;
     * only the constructors taking an AttributeSet assign it.
     */
    private lateinit var attributes: TypedArray

    /**
     * Limit shown in the counter and enforced by the input filter; it stays 0 until setMaxLength
     * runs.
     */
    private var maxLength: Int = 0

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_dca_edit_text, this)
        contentLayout = findViewById(R.id.edit_text_content_layout)
        editTextView = findViewById(R.id.edit_text)
        errorText = findViewById(R.id.error_text)
        counterText = findViewById(R.id.counter_text)

        initEditText()
        // Neutral start: grey underline tint and a visible counter. The error text is only faded
        // out if it is already visible.
        showNoError()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_dca_edit_text, this)
        contentLayout = findViewById(R.id.edit_text_content_layout)
        editTextView = findViewById(R.id.edit_text)
        errorText = findViewById(R.id.error_text)
        counterText = findViewById(R.id.counter_text)

        initEditText()
        showNoError()

        // Not read here; onFinishInflate consumes these attributes after inflation completes.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DcaEditText,
            0, 0
        ).apply {
            attributes = this
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_dca_edit_text, this)
        contentLayout = findViewById(R.id.edit_text_content_layout)
        editTextView = findViewById(R.id.edit_text)
        errorText = findViewById(R.id.error_text)
        counterText = findViewById(R.id.counter_text)

        initEditText()
        showNoError()

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DcaEditText,
            defStyleAttr, 0
        ).apply {
            attributes = this
        }
    }

    companion object {
        /**
         * Used by onFinishInflate when the maxLength attribute is absent.
         */
        private const val DEFAULT_MAX_LENGTH = 2500
        private const val FADE_IN_DURATION_MILLIS = 300L
    }

    private fun initEditText() {
        editTextView.addTextChangedListener(
            object : TextWatcher {
                // Runs after every change to the text, including changes made by setText, so any
                // visible error is cleared and the counter is rewritten on each edit.
                override fun afterTextChanged(text: Editable) {
                    showNoError()
                    updateCounter(text.length)
                }

                override fun beforeTextChanged(
                    text: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit
            }
        )
    }

    /**
     * Both numbers are formatted with the default locale's grouping, so 1234 of 2500 in an English
     * locale shows "1,234/2,500". The counter turns to the error colour only when the length
     * equals the limit and turns grey below it. If the length is above the limit, no branch
     * matches and the previous colour stays.
     */
    private fun updateCounter(textLength: Int) {
        val locale = Locale.getDefault()
        val totalCount = String.format(locale, "%,d", maxLength)
        val currentCount = String.format(locale, "%,d", textLength)
        counterText.text = "$currentCount/$totalCount"

        when {
            textLength == maxLength -> counterText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorErrorState
                )
            )
            textLength < maxLength -> counterText.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorTextGrey
                )
            )
        }
    }

    /**
     * A null message is passed through to showError, which sets it as the error text.
     */
    fun setErrorVisibility(isVisible: Boolean, errorMessage: String?) {
        if (isVisible) showError(errorMessage)
        else showNoError()
    }

    fun getSelectedValue(): String {
        return editTextView.text.toString()
    }

    /**
     * Replaces every existing input filter with a single length filter, then redraws the counter
     * against the new limit.
     */
    fun setMaxLength(length: Int) {
        maxLength = length
        editTextView.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
        updateCounter(editTextView.text.length)
    }

    fun setEditTextHint(text: String?) {
        // A null hint leaves the current hint unchanged.
        text?.let { editTextView.hint = it }
    }

    fun setText(text: String?) {
        editTextView.setText(text)
    }

    fun showError(errorMessage: String?) {
        // INVISIBLE rather than GONE keeps the counter's space in the layout, so the field does
        // not shift when the error appears.
        counterText.visibility = View.INVISIBLE
        editTextView.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this.context,
                R.color.colorErrorState
            )
        )
        errorText.text = errorMessage
        // The fade-in starts only when the error is hidden, so repeated calls just replace the
        // message. Visibility is switched on when the animation starts.
        if (errorText.visibility != View.VISIBLE) {
            AnimationHelper.FadeInView(
                this.context,
                errorText,
                object : Animation.AnimationListener {
                    override fun onAnimationStart(anim: Animation) {
                        errorText.visibility = View.VISIBLE
                    }

                    override fun onAnimationRepeat(anim: Animation) {}
                    override fun onAnimationEnd(anim: Animation) {}
                }
            )
        }
    }

    fun showNoError() {
        editTextView.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this.context,
                R.color.colorMediumGrey
            )
        )
        if (errorText.visibility == View.VISIBLE) {
            // The error text becomes INVISIBLE only when the fade ends, and the fade uses
            // FADE_IN_DURATION_MILLIS as its duration.
            AnimationHelper.FadeOutView(
                errorText,
                object : Animation.AnimationListener {
                    override fun onAnimationStart(anim: Animation) {}
                    override fun onAnimationRepeat(anim: Animation) {}
                    override fun onAnimationEnd(anim: Animation) {
                        errorText.visibility = View.INVISIBLE
                    }
                },
                FADE_IN_DURATION_MILLIS
            )
        }
        if (counterText.visibility != View.VISIBLE) {
            counterText.visibility = View.VISIBLE
        }
    }

    /** ******************** INFLATED *********************** */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Reads the limit (default 2500) and the hint. The finally block recycles the attributes
        // even if a read throws.
        try {
            val valMaxLength =
                attributes.getInteger(R.styleable.DcaEditText_maxLength, DEFAULT_MAX_LENGTH)
            val editTextHint = attributes.getString(R.styleable.DcaEditText_editTextHint)
            setEditTextHint(editTextHint)
            setMaxLength(valMaxLength)
            updateCounter(editTextView.text.length)
        } finally {
            attributes.recycle()
        }
    }
}
