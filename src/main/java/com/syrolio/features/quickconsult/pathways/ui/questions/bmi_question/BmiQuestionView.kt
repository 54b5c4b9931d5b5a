/*
 * A compound view for entering a height or weight, either as one metric value or as two imperial
 * values, with an option switch choosing between them. The init block reads the styled attributes,
 * inflates the layout, attaches text watchers and the switch listener, and clears error styling.
 * onFinishInflate then reads the measurement type and recycles the attributes. Each edit and each
 * switch change passes the current Answer to answerListener. The shown error is kept in
 * currentError, and editing a field clears only the part of it that belongs to that field.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.bmi_question

import android.content.Context
import android.content.res.TypedArray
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
import com.syrolio.databinding.BmiQuestionEditTextBinding

class BmiQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Each variant colours the hints of its own fields with the error colour and fills errorText.
     * showError makes the line visible, and showNoError resets all hints to grey.
     */
    sealed interface Error {

        fun setupErrorViews(binding: BmiQuestionEditTextBinding)

        data class Metric(@StringRes val error: Int) : Error {

            override fun setupErrorViews(binding: BmiQuestionEditTextBinding) {
                with(binding) {
                    metricEditText.setHintTextColor(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.colorErrorState
                        )
                    )
                    errorText.setText(root.context.getString(error))
                }
            }
        }

        /**
         * The fields are mutable so the imperial watchers can clear one part in place while
         * currentError keeps the same instance.
         */
        data class Imperial(
            @StringRes var primaryError: Int? = null,
            @StringRes var secondaryError: Int? = null
        ) : Error {

            /**
             * handleImperialError uses this to decide whether the error is still shown or dropped
             * entirely.
             */
            fun hasError(): Boolean = primaryError != null || secondaryError != null

            override fun setupErrorViews(binding: BmiQuestionEditTextBinding) {
                with(binding) {
                    primaryError?.let {
                        primaryImperialEditText.setHintTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.colorErrorState
                            )
                        )
                    }
                    secondaryError?.let {
                        secondaryImperialEditText.setHintTextColor(
                            ContextCompat.getColor(
                                root.context,
                                R.color.colorErrorState
                            )
                        )
                    }
                    // The primary message wins. If both parts are set, the primary text shows, and
                    // once typing in the primary field clears it, the secondary text takes its
                    // place.
                    val errorToBeShown = primaryError ?: secondaryError
                    errorToBeShown?.let {
                        errorText.text = root.context.getString(errorToBeShown)
                    } ?: run {
                        // With neither part set, the text is cleared, so a visible error line
                        // shows nothing.
                        errorText.text = null
                    }
                }
            }
        }
    }

    sealed interface Answer {

        data class Metric(val answer: String) : Answer

        data class Imperial(val primaryAnswer: String, val secondaryAnswer: String) : Answer
    }

    /**
     * id is the integer the styled attribute stores, and fromId maps it back to a constant.
     */
    enum class MeasurementType(
        val id: Int,
        @StringRes val displayName: Int,
        val metricMeasurement: String,
        val firstImperialMeasurement: String,
        val secondImperialMeasurement: String
    ) {
        HEIGHT(
            id = 0,
            displayName = R.string.quick_consult_height_question_label,
            metricMeasurement = "cm",
            firstImperialMeasurement = "ft",
            secondImperialMeasurement = "in"
        ),
        WEIGHT(
            id = 1,
            displayName = R.string.quick_consult_weight_question_label,
            metricMeasurement = "kg",
            firstImperialMeasurement = "st",
            secondImperialMeasurement = "lbs"
        );

        companion object {

            @JvmStatic
            fun fromId(id: Int): MeasurementType {
                // An id that matches no constant falls back to HEIGHT, so an attribute value of 5
                // gives HEIGHT.
                return values().firstOrNull { it.id == id } ?: HEIGHT
            }
        }
    }

    val binding: BmiQuestionEditTextBinding
    /**
     * Held only from init until onFinishInflate recycles it, and a recycled TypedArray must not be
     * read again.
     */
    private var attributes: TypedArray

    private lateinit var measurementType: MeasurementType

    /**
     * The error last passed to showError. Null means none, and the switch methods use its subtype
     * to decide whether the error line is visible in the current mode.
     */
    private var currentError: Error? = null

    var answerListener: ((Answer) -> Unit)? = null

    init {
        // The attribute set is only available in the constructor, so the array is obtained here
        // and read later in onFinishInflate.
        attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BMIQuestionEditText, 0, 0
        )
        binding = BmiQuestionEditTextBinding.inflate(LayoutInflater.from(context), this, true)
        initEditTexts()
        setupViews()
        // Starts with grey hints and an invisible error line.
        showNoError()
    }

    /**
     * Returns the answer for whichever side of the switch is selected. If neither is selected, it
     * selects the left side, which also notifies answerListener, and then recurses; the recursion
     * ends once selectLeftButton leaves the left side selected.
     */
    fun getAnswer(): Answer {
        return with(binding) {
            when {
                optionSwitch.isLeftButtonSelected -> Answer.Metric(metricEditText.text.toString())
                optionSwitch.isRightButtonSelected -> Answer.Imperial(
                    primaryImperialEditText.text.toString(),
                    secondaryImperialEditText.text.toString()
                )
                else -> {
                    onPrimaryButtonSelected()
                    getAnswer()
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // onFinishInflate runs only after XML inflation. A view built in code therefore never
        // reads or recycles the attributes and must get setMeasurementType before measurementType
        // is read.
        try {
            // Index 0 is the measurement type attribute of BMIQuestionEditText
            val typeId =
                attributes.getInt(
                    0,
                    MeasurementType.HEIGHT.id
                )
            val measurementType = MeasurementType.fromId(typeId)
            setMeasurementType(measurementType)
        } finally {
            // Recycling in finally returns the array even when reading or applying the type
            // throws.
            attributes.recycle()
        }
    }

    /**
     * Shows the metric field and hides the imperial pair. The label appears only when the metric
     * field has text, and the error line only when the stored error is Metric. A hidden error
     * stays in currentError, so switching back reveals it again.
     */
    fun onPrimaryButtonSelected() {
        with(binding) {
            metricEditText.visibility = View.VISIBLE
            imperialMeasurementLayout.visibility = View.GONE
            optionSwitch.selectLeftButton()
            // An empty metric field keeps the label invisible rather than gone, so the layout does
            // not shift.
            if (metricEditText.text.toString().isNotEmpty()) {
                label.visibility = View.VISIBLE
            } else {
                label.visibility = View.INVISIBLE
            }
            if (currentError is Error.Metric) {
                errorText.visibility = View.VISIBLE
            } else {
                errorText.visibility = View.INVISIBLE
            }
            answerListener?.invoke(getAnswer())
        }
    }

    /**
     * Mirrors onPrimaryButtonSelected for the imperial pair; here the label shows when either of
     * the two fields has text.
     */
    fun onSecondaryButtonSelected() {
        with(binding) {
            imperialMeasurementLayout.visibility = View.VISIBLE
            metricEditText.visibility = View.GONE
            optionSwitch.selectRightButton()
            if (primaryImperialEditText.text.toString()
                    .isNotEmpty() || secondaryImperialEditText.text.toString().isNotEmpty()
            ) {
                label.visibility = View.VISIBLE
            } else {
                label.visibility = View.INVISIBLE
            }
            if (currentError is Error.Imperial) {
                errorText.visibility = View.VISIBLE
            } else {
                errorText.visibility = View.INVISIBLE
            }
            answerListener?.invoke(getAnswer())
        }
    }

    /**
     * Shows the error only when both the flag is true and an error is given. Any other combination
     * forgets the stored error and resets the styling.
     */
    fun setErrorVisibility(isVisible: Boolean, error: Error?) {
        if (isVisible && error != null) {
            showError(error)
        } else {
            currentError = null
            showNoError()
        }
    }

    /**
     * Applies the unit texts for the type. For WEIGHT the hints read "Enter weight...", the metric
     * suffix is "kg", and the switch sides read "kg" and "st/lbs".
     */
    fun setMeasurementType(type: MeasurementType) {
        this.measurementType = type
        with(binding) {
            label.text = context.getString(type.displayName)
            metricEditText.setSuffix(type.metricMeasurement)
            metricEditText.hint = "Enter ${type.name.lowercase()}..."
            primaryImperialEditText.setSuffix(type.firstImperialMeasurement)
            primaryImperialEditText.hint = "Enter ${type.name.lowercase()}..."
            secondaryImperialEditText.setSuffix(type.secondImperialMeasurement)
            secondaryImperialEditText.hint = "Enter ${type.name.lowercase()}..."
            val imperialMeasurement =
                "${type.firstImperialMeasurement}/${type.secondImperialMeasurement}"
            optionSwitch.setLeftText(type.metricMeasurement)
            optionSwitch.setRightText(imperialMeasurement)
        }
    }

    private fun addTextChangeListeners() {
        binding.metricEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The metric watcher toggles the label with the field's content.
                if (s.isNotEmpty()) {
                    binding.label.visibility = View.VISIBLE
                } else {
                    binding.label.visibility = View.INVISIBLE
                }
                // The metric mode has a single field, so any edit drops a Metric error completely.
                if (currentError is Error.Metric) {
                    currentError = null
                    showNoError()
                }
                answerListener?.invoke(getAnswer())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        })
        binding.primaryImperialEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The label hides only when both imperial fields are empty.
                if (s.isNotEmpty()) {
                    binding.label.visibility = View.VISIBLE
                } else if (binding.secondaryImperialEditText.text.toString().isEmpty()) {
                    binding.label.visibility = View.INVISIBLE
                }
                // Only primaryError is cleared. If secondaryError is still set,
                // handleImperialError shows it again. For example, with both set, typing in the
                // primary field turns the primary hint grey and shows the secondary message.
                if (currentError is Error.Imperial) {
                    val imperialError = (currentError as Error.Imperial)
                    imperialError.primaryError?.let {
                        imperialError.primaryError = null
                        handleImperialError(imperialError)
                    }
                }
                answerListener?.invoke(getAnswer())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit
        })

        binding.secondaryImperialEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Mirrors the primary watcher: the label hides only if the primary field is also
                // empty.
                if (s.isNotEmpty()) {
                    binding.label.visibility = View.VISIBLE
                } else if (binding.primaryImperialEditText.text.toString().isEmpty()) {
                    binding.label.visibility = View.INVISIBLE
                }
                // Clears only the secondary part and redisplays whatever primary part remains.
                if (currentError is Error.Imperial) {
                    val imperialError = (currentError as Error.Imperial)
                    imperialError.secondaryError?.let {
                        imperialError.secondaryError = null
                        handleImperialError(imperialError)
                    }
                }
                answerListener?.invoke(getAnswer())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

        })
    }

    /**
     * showNoError runs first so the field whose part was just cleared loses its error colour.
     * showError then recolours the remaining field and updates the text. With no part left, the
     * error is forgotten.
     */
    private fun handleImperialError(error: Error.Imperial) {
        if (error.hasError()) {
            showNoError()
            showError(error)
        } else {
            currentError = null
            showNoError()
        }
    }

    private fun initEditTexts() {
        addTextChangeListeners()
    }

    private fun setupViews() {
        with(binding) {
            // Taps on the switch go through the same methods used for programmatic selection, so
            // visibility and notification stay consistent.
            optionSwitch.setListener(object : DcaOptionSwitch.DcaOptionSwitchListener {

                override fun onLeftButtonClicked() {
                    onPrimaryButtonSelected()
                }

                override fun onRightButtonClicked() {
                    onSecondaryButtonSelected()
                }
            })
            // The initial metric state is set directly rather than through
            // onPrimaryButtonSelected, so no answer is sent during construction.
            optionSwitch.selectLeftButton()
            metricEditText.visibility = View.VISIBLE
            imperialMeasurementLayout.visibility = View.GONE
        }
    }

    /**
     * showError stores the error before styling, so the watchers and switch methods can later
     * check its subtype.
     */
    private fun showError(error: Error) {
        currentError = error
        binding.errorText.visibility = View.VISIBLE
        error.setupErrorViews(binding)
    }

    /**
     * This resets the hint colours and hides the line but leaves currentError and the error text
     * untouched. Callers that mean to drop the error null currentError themselves.
     */
    private fun showNoError() {
        binding.metricEditText.setHintTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorMediumGrey
            )
        )
        binding.primaryImperialEditText.setHintTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorMediumGrey
            )
        )
        binding.secondaryImperialEditText.setHintTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorMediumGrey
            )
        )
        binding.errorText.visibility = View.INVISIBLE
    }
}
