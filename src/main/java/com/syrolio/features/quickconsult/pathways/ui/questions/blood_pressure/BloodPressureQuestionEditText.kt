/*
 * Compound input for one blood-pressure reading, made of an edit text with a floating label, an
 * info line and an error line. Styled attributes are obtained at construction but are read and
 * recycled only in onFinishInflate. Editing the text toggles the label and clears any error, while
 * showError and showNoError swap the info and error lines.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.blood_pressure

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.syrolio.R
import com.syrolio.databinding.BloodPressureQuestionEditTextBinding

class BloodPressureQuestionEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Stays open until onFinishInflate recycles it in its finally block, and must not be read
     * after that.
     */
    private val attributes: TypedArray = context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.DcaBloodPressureEditText,
        0,
        0,
    )

    private val binding: BloodPressureQuestionEditTextBinding = BloodPressureQuestionEditTextBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    init {
        initEditText()
        showNoError()
    }

    private fun initEditText() {
        with(binding) {
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(text: Editable) {
                    // INVISIBLE rather than GONE keeps the label's space in the layout, so the
                    // field does not shift when the first character is typed or the last one is
                    // removed.
                    binding.label.visibility = if (text.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                    // Any edit clears an error that is showing.
                    showNoError()
                }
            })
        }
    }

    fun getSelectedValue(): String = binding.editText.text.toString()

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Indices into R.styleable.DcaBloodPressureEditText
        try {
            setLabel(attributes.getString(2))
            setSuffix(attributes.getString(3))
            setInfoText(attributes.getString(1))
            setEditTextHint(attributes.getString(0))
        } finally {
            attributes.recycle()
        }
    }

    fun setEditTextHint(text: String?) {
        // A null text keeps the current hint instead of clearing it, unlike setLabel and
        // setInfoText.
        text?.let { binding.editText.hint = text }
    }

    fun setErrorVisibility(isVisible: Boolean, errorMessage: String?) {
        if (isVisible) {
            showError(errorMessage)
        } else {
            showNoError()
        }
    }

    fun setInfoText(text: String?) {
        binding.infoText.text = text
    }

    fun setLabel(text: String?) {
        binding.label.text = text
    }

    fun setSuffix(text: String?) {
        binding.editText.setSuffix(text)
    }

    fun setText(text: String?) {
        binding.editText.setText(text)
    }

    /**
     * Hides both the label and the info text so only the error line shows, and turns the hint to
     * the error colour.
     */
    fun showError(errorMessage: String?) {
        with(binding) {
            editText.setHintTextColor(ContextCompat.getColor(context, R.color.colorErrorState))
            label.visibility = View.INVISIBLE
            infoText.visibility = View.GONE
            errorText.visibility = View.VISIBLE
            errorText.text = errorMessage
        }
    }

    /**
     * Leaves the label's visibility as it is, so a label hidden by showError comes back only on
     * the next text change.
     */
    fun showNoError() {
        with(binding) {
            editText.setHintTextColor(ContextCompat.getColor(context, R.color.colorMediumGrey))
            infoText.visibility = View.VISIBLE
            errorText.visibility = View.GONE
        }
    }
}
