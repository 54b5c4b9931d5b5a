/*
 * Shows a date question and keeps the user's answer in two places on the date button. The button's
 * text holds the formatted date, and its tag holds the epoch milliseconds that the Material date
 * picker returned. verify() sends the button text to the view model, which signals a failure
 * through errorData, and the fragment reacts by switching the button to red error styling.
 * Confirming a date in the picker switches the styling back to neutral. provide() turns the tag
 * into an ISO-8601 answer string.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.date

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentQuickConsultCalendarQuestionBinding
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled
import com.syrolio.extension.viewBinding
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider
import com.syrolio.features.quickconsult.pathways.ui.Verifiable
import com.syrolio.features.quickconsult.pathways.ui.VerifiedQuestion
import com.syrolio.util.DateUtils
import com.syrolio.util.getSerializableFromIntentOrBundle
import com.google.android.material.datepicker.MaterialDatePicker
import javax.inject.Inject

class CalendarPathwayQuestionFragment : BaseFragment(R.layout.fragment_quick_consult_calendar_question), Verifiable,
    AnswerProvider {

    /**
     * The factory must be injected before viewModel is first read, because the lazy delegate calls
     * factory.create on that first access.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val binding by viewBinding(FragmentQuickConsultCalendarQuestionBinding::bind)

    private val viewModel: CalendarPathwayQuestionViewModel by lazy {
        factory.create(CalendarPathwayQuestionViewModel::class.java)
    }

    /**
     * The picker is built once for each fragment instance and reused on later taps. Its confirm
     * listener is registered only here, so this is the only place where the button's text and tag
     * are set.
     */
    private val calendarPicker: MaterialDatePicker<Long> by lazy {
        MaterialDatePicker
            .Builder
            .datePicker()
            .setTitleText(R.string.quick_consult_calendar_hint)
            .build()
            .apply {
                addOnPositiveButtonClickListener {
                    setState(
                        textColor = R.color.colorWarmGrey,
                        border = R.drawable.border_bottom_grey,
                        isErrorVisible = false
                    )
                    // The text is what verify checks, and the tag is what provide sends. If only
                    // one of them were set, validation and the submitted answer would disagree.
                    binding.dateButton.text = DateUtils.formatStrDateWithStringMonth(it!!)
                    binding.dateButton.tag = it
                }
            }
    }

    /**
     * The getter reads the serialized question again on every access. It needs fragment arguments
     * to exist and throws if no question is found under "pathwayQuestion".
     */
    private val question: Question
        get() = requireArguments()
            .getSerializableFromIntentOrBundle(
                requireActivity().intent,
                "pathwayQuestion",
                Question::class.java
            )!! as Question

    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.questionContentTextView.setTextAsHTMLWithLinksEnabled(question.text)
        binding.dateButton.setOnClickListener {
            // The isAdded check stops a second picker from opening on a repeated tap. showNow
            // commits the dialog at once, so isAdded is already true for the next tap.
            if (!calendarPicker.isAdded) {
                calendarPicker.showNow(childFragmentManager, MaterialDatePicker::class.java.toString())
            }
        }
        // Each Unit that the view model posts applies the error styling. Because postValue is
        // used, several failures posted before the main thread runs may result in only one
        // callback.
        viewModel.errorData.observe(
            viewLifecycleOwner,
            Observer<Unit> {
                setState(
                    textColor = R.color.colorNegative,
                    border = R.drawable.border_bottom_red,
                    isErrorVisible = true
                )
            }
        )
    }

    /**
     * The hint colour only shows while the button has no date text. Once a date is chosen, only
     * the border and the error message reflect the state.
     */
    private fun setState(@ColorRes textColor: Int, @DrawableRes border: Int, isErrorVisible: Boolean) {
        binding.dateButton.setHintTextColor(ResourcesCompat.getColor(binding.dateButton.resources, textColor, null))
        binding.dateButton.setBackgroundResource(border)
        binding.errorMessage.isVisible = isErrorVisible
    }

    /**
     * Validation checks the displayed text, not the tag. A mandatory question with no picked date
     * therefore fails and shows the error styling.
     */
    override fun verify(): VerifiedQuestion =
        VerifiedQuestion(
            question,
            viewModel.verify(text = binding.dateButton.text.toString(), isMandatory = question.mandatory)
        )

    /**
     * The tag is set only by the picker's confirm listener, so an optional question left without a
     * date answers with an empty text.
     */
    override fun provide(): AnswerProvider.Data =
        AnswerProvider.Data.SingleAnswer(
            question.id,
            (binding.dateButton.tag as Long?)?.let { DateUtils.formatEpochTimeToIso8601(it) }.orEmpty()
        )
}
