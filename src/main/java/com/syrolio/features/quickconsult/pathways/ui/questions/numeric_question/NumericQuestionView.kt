/*
 * A form input for one numeric answer, shown in one of three modes: a single plain value field
 * when the type is NO_UNIT, otherwise a metric field or a pair of imperial fields chosen through
 * an option switch. The measurement type comes from the XML attribute at construction and again in
 * onFinishInflate, or later from setMeasurementType. Both paths run setupViews to pick the visible
 * fields, with metric as the default. The caller shows errors through setErrorVisibility, which
 * stores them in currentError. Text watchers on the fields clear only the error that belongs to
 * the field being edited, and getAnswer reads whichever mode is active.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.numeric_question

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.syrolio.R
import com.syrolio.customcontrols.DcaOptionSwitch
import com.syrolio.databinding.NumericQuestionEditTextBinding

class NumericQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * The answer type matches the mode read by getAnswer. Values are the raw field text with no
     * parsing, so an empty field gives an empty string.
     */
    sealed interface Answer {
        data class Metric(val answer: String) : Answer
        data class Imperial(val primaryAnswer: String, val secondaryAnswer: String) : Answer
        data class NoUnit(val answer: String) : Answer
    }

    /**
     * Each error type colours the hint of its own fields and fills the shared errorText. Making
     * that text visible is left to showError.
     */
    sealed interface Error {
        fun setUpErrorViews(binding: NumericQuestionEditTextBinding)

        /**
         * The fields are vars because handlePrimaryImperialError and handleSecondaryImperialError
         * null them in place on the stored instance. The object the caller passed in is therefore
         * changed as the user types.
         */
        data class Imperial(
            @StringRes var primaryError: Int? = null,
            @StringRes var secondaryError: Int? = null
        ) : Error {
            override fun setUpErrorViews(binding: NumericQuestionEditTextBinding) {
                if (primaryError != null) {
                    binding.primaryImperialEditText.setHintTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.colorErrorState
                        )
                    )
                } else {
                    binding.primaryImperialEditText.setHintTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.colorMediumGrey
                        )
                    )
                }
                if (secondaryError != null) {
                    binding.secondaryImperialEditText.setHintTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.colorErrorState
                        )
                    )
                } else {
                    binding.secondaryImperialEditText.setHintTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.colorMediumGrey
                        )
                    )
                }

                // When both halves have errors, the primary message wins. For example, with ft and
                // in both flagged, the ft message shows until ft is edited, and then the in
                // message appears.
                val errorText = primaryError ?: secondaryError

                if (errorText != null) {
                    binding.errorText.text = binding.root.context.getString(errorText)
                } else {
                    binding.errorText.text = null
                }
            }

            fun hasError() = primaryError != null || secondaryError != null
        }

        /**
         * Only the metric hint is recoloured here. The other fields keep the colour they had, so
         * showNoError is the call that resets all four.
         */
        data class Metric(@StringRes val error: Int) : Error {
            override fun setUpErrorViews(binding: NumericQuestionEditTextBinding) {
                binding.metricEditText.setHintTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorErrorState
                    )
                )
                binding.errorText.text = binding.root.context.getString(error)
            }
        }

        data class NoUnit(@StringRes val error: Int) : Error {
            override fun setUpErrorViews(binding: NumericQuestionEditTextBinding) {
                binding.valueEditText.setHintTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.colorErrorState
                    )
                )
                binding.errorText.text = binding.root.context.getString(error)
            }
        }
    }

    /**
     * The id is the integer stored in the XML attribute. For NO_UNIT the unit strings are empty,
     * so the suffixes are empty and the switch's right text becomes "/".
     */
    enum class MeasurementType(
        val id: Int,
        @StringRes val displayName: Int,
        val metricMeasurement: String,
        val firstImperialMeasurement: String,
        val secondImperialMeasurement: String
    ) {
        HEIGHT(
            0,
            R.string.quick_consult_height_question_label,
            "cm",
            "ft",
            "in"
        ),
        WEIGHT(
            1,
            R.string.quick_consult_weight_question_label,
            "kg",
            "st",
            "lbs"
        ),
        NO_UNIT(
            2,
            R.string.quick_consult_numeric_question_label,
            "",
            "",
            ""
        );

        companion object {
            @JvmStatic
            fun fromId(id: Int): MeasurementType {
                // Any unknown id falls back to HEIGHT. For example, an attribute value of 7 gives
                // a height field in cm and ft/in.
                return values().firstOrNull { it.id == id } ?: HEIGHT
            }
        }
    }

    /**
     * The styled attributes are read twice, in init and in onFinishInflate, and recycled only
     * after the second read. Any new read has to happen before that recycle.
     */
    private var attributes = context.theme.obtainStyledAttributes(
        attrs,
        R.styleable.NumericQuestionEditText,
        0, 0
    )

    val binding = NumericQuestionEditTextBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var currentError: Error? = null
    /**
     * The type is set once in init and can be replaced through setMeasurementType. getAnswer
     * checks it before the switch state.
     */
    private var measurementType: MeasurementType

    /**
     * The order matters here. The type must be known before setupViews picks the fields, and
     * showNoError then resets hint colours and hides errorText.
     */
    init {
        measurementType = MeasurementType.fromId(
            attributes.getInt(0, MeasurementType.HEIGHT.id)
        )
        initEditTexts()
        setupViews()
        showNoError()
    }

    /**
     * The two imperial watchers share the label, so it is hidden only when both fields are empty.
     * It uses INVISIBLE, while toggleLabelVisibility uses GONE.
     */
    private fun addTextChangeListeners() = with(binding) {
        secondaryImperialEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    label.visibility = View.VISIBLE
                } else {
                    if (primaryImperialEditText.text.toString().isEmpty()) {
                        label.visibility = View.INVISIBLE
                    }
                }
                handleSecondaryImperialError()
            }
        })

        metricEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            // The metric watcher clears only an Error.Metric. An imperial or no-unit error stays
            // until its own field is edited or the caller clears it.
            override fun afterTextChanged(s: Editable) = toggleLabelVisibility(s.toString())
                .also {
                    if (currentError is Error.Metric) {
                        currentError = null
                        showNoError()
                    }
                }
        })

        primaryImperialEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    label.visibility = View.VISIBLE
                } else {
                    if (secondaryImperialEditText.text.toString().isEmpty()) {
                        label.visibility = View.INVISIBLE
                    }
                }
                handlePrimaryImperialError()
            }
        })

        valueEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) = toggleLabelVisibility(s.toString())
                .also {
                    if (currentError is Error.NoUnit) {
                        currentError = null
                        showNoError()
                    }
                }
        })
    }

    /**
     * This runs after one half has been nulled, and it re-renders with whatever error is left. If
     * neither half remains, the whole error state is cleared.
     */
    private fun handleImperialError(error: Error.Imperial) {
        if (error.hasError()) {
            showError(error)
        } else {
            showNoError()
        }
    }

    /**
     * This acts only while the primary half still holds an error. Later keystrokes in the same
     * field therefore do not re-render or clear an error left on the secondary half.
     */
    internal fun handlePrimaryImperialError() {
        val error = currentError
        if (error is Error.Imperial) {
            val primary = error.primaryError
            if (primary != null) {
                error.primaryError = null
                handleImperialError(error)
            }
        }
    }

    internal fun handleSecondaryImperialError() {
        val error = currentError
        if (error is Error.Imperial) {
            val secondary = error.secondaryError
            if (secondary != null) {
                error.secondaryError = null
                handleImperialError(error)
            }
        }
    }

    private fun initEditTexts() = addTextChangeListeners()

    /**
     * The NO_UNIT layout has only the plain value field, and the switch is hidden entirely.
     */
    private fun onButtonSelectionHidden() {
        binding.apply {
            valueEditText.visibility = View.VISIBLE
            metricEditText.visibility = View.GONE
            imperialMeasurementLayout.visibility = View.GONE
            optionSwitch.visibility = View.GONE

            toggleLabelVisibility(valueEditText.text.toString())
        }
    }

    private fun onImperialButtonSelected() {
        binding.apply {
            imperialMeasurementLayout.visibility = View.VISIBLE
            metricEditText.visibility = View.GONE
            valueEditText.visibility = View.GONE

            // The switch is made visible here, unlike in onMetricButtonSelected. That covers entry
            // from a state where it was hidden.
            optionSwitch.apply {
                visibility = View.VISIBLE
                selectRightButton()
            }

            // This mirrors the imperial watchers: the label stays visible while either imperial
            // field has text.
            if (primaryImperialEditText.text.isNullOrEmpty() && secondaryImperialEditText.text.isNullOrEmpty()) {
                label.visibility = View.INVISIBLE
            } else {
                label.visibility = View.VISIBLE
            }
        }
    }

    private fun onMetricButtonSelected() {
        binding.apply {
            metricEditText.visibility = View.VISIBLE
            imperialMeasurementLayout.visibility = View.GONE
            valueEditText.visibility = View.GONE

            optionSwitch.selectLeftButton()

            toggleLabelVisibility(metricEditText.text.toString())
        }
    }

    private fun setupViews() {
        // NO_UNIT returns before the switch listener is attached. A later change to another type
        // through setMeasurementType goes on past this point and sets the listener then.
        if (measurementType == MeasurementType.NO_UNIT) {
            onButtonSelectionHidden()

            return
        }

        binding.apply {
            optionSwitch.setListener(object : DcaOptionSwitch.DcaOptionSwitchListener {
                override fun onLeftButtonClicked() {
                    onMetricButtonSelected()
                }

                override fun onRightButtonClicked() {
                    onImperialButtonSelected()
                }
            })
            // This call does not go through onMetricButtonSelected, so the switch and metric field
            // are shown, and the imperial layout and the plain value field are hidden, by hand below.
            optionSwitch.selectLeftButton()

            optionSwitch.visibility = View.VISIBLE
            metricEditText.visibility = View.VISIBLE
            imperialMeasurementLayout.visibility = View.GONE
            valueEditText.visibility = View.GONE
        }
    }

    /**
     * currentError is stored before the views are updated. That lets the text watchers later find
     * the error and clear it by its type.
     */
    private fun showError(error: Error) = binding.apply {
        currentError = error

        errorText.visibility = View.VISIBLE

        error.setUpErrorViews(this)
    }

    /**
     * errorText uses INVISIBLE rather than GONE, so the space it takes in the layout is kept
     * whether or not an error shows.
     */
    private fun showNoError() = binding.apply {
        currentError = null

        valueEditText.setHintTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorMediumGrey
            )
        )

        metricEditText.setHintTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorMediumGrey
            )
        )

        primaryImperialEditText.setHintTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorMediumGrey
            )
        )

        secondaryImperialEditText.setHintTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorMediumGrey
            )
        )

        errorText.visibility = View.INVISIBLE
    }

    private fun toggleLabelVisibility(s: String) {
        binding.label.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * The branches are checked in order: the NO_UNIT type wins over any switch state, then left
     * (metric), then right (imperial).
     */
    fun getAnswer(): Answer = binding.run {
        when {
            measurementType == MeasurementType.NO_UNIT -> {
                Answer.NoUnit(
                    valueEditText.text.toString()
                )
            }
            optionSwitch.isLeftButtonSelected -> {
                Answer.Metric(
                    metricEditText.text.toString()
                )
            }
            optionSwitch.isRightButtonSelected -> {
                Answer.Imperial(
                    primaryImperialEditText.text.toString(),
                    secondaryImperialEditText.text.toString()
                )
            }
            else -> {
                // Switch shown but nothing selected yet: default to metric and read again
                if (optionSwitch.visibility == View.VISIBLE) {
                    onMetricButtonSelected()
                    // The recursion ends only when the switch reports a left or right selection
                    // after onMetricButtonSelected has selected the left button.
                    getAnswer()
                } else {
                    Answer.NoUnit(
                        valueEditText.text.toString()
                    )
                }
            }
        }
    }

    /**
     * When the view is inflated from XML, setupViews has already run in init, and it runs again
     * here through setMeasurementType, which also sets the labels, hints and suffixes.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        try {
            setMeasurementType(
                MeasurementType.fromId(
                    attributes.getInt(0, MeasurementType.HEIGHT.id)
                )
            )
        } finally {
            attributes.recycle()
        }
    }

    /**
     * Passing isVisible true with a null error falls through to showNoError. That clears any
     * stored error rather than leaving it on screen.
     */
    fun setErrorVisibility(isVisible: Boolean, error: Error?) {
        if (isVisible && error != null) {
            showError(error)
        } else {
            showNoError()
        }
    }

    /**
     * The type is assigned before setupViews because setupViews branches on it. The remaining
     * lines only set texts, so they do not depend on which fields are visible.
     */
    fun setMeasurementType(type: MeasurementType) {
        binding.apply {
            measurementType = type
            setupViews()

            label.text = context.getString(type.displayName)

            // The value and metric hints use the lowercased display label. The imperial hints
            // below use the lowercased enum name instead, for example "weight" for WEIGHT.
            valueEditText.hint = context.getString(R.string.enter_value_format).format(context.getString(type.displayName).lowercase())
            metricEditText.setSuffix(type.metricMeasurement)
            metricEditText.hint = context.getString(R.string.enter_value_format).format(context.getString(type.displayName).lowercase())

            primaryImperialEditText.setSuffix(type.firstImperialMeasurement)
            primaryImperialEditText.hint = context.getString(R.string.enter_value_format).format(type.name.lowercase())

            secondaryImperialEditText.setSuffix(type.secondImperialMeasurement)
            secondaryImperialEditText.hint = context.getString(R.string.enter_value_format).format(type.name.lowercase())

            // For WEIGHT this gives "st/lbs" as the switch's right text, with "kg" on the left.
            val imperialText = type.firstImperialMeasurement + "/" + type.secondImperialMeasurement

            optionSwitch.setLeftText(type.metricMeasurement)

            optionSwitch.setRightText(imperialText)
        }
    }
}
