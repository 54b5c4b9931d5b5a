/*
 * Shows one yes/no triage question as two toggle buttons and records which option was picked. The
 * question and any earlier answers are read from the fragment arguments. When earlier answers
 * exist, the matching button is checked and both buttons are locked. Each click stores the
 * matching option in selectedValue and reports the label to the parent questionnaire view model.
 * verify() hands selectedValue to ToggleTriageQuestionViewModel, whose error event this fragment
 * observes to paint red borders and show the message, and provide() returns it as the answer.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.toggle

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.ItemTriageQuestionBinding
import com.syrolio.extension.empty
import com.syrolio.extension.viewBinding
import com.syrolio.features.booking.triagequestionnaire.TriageAnswerProvider
import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireViewModel
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageQuestion
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageSubQuestion
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageTopLevelQuestion
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageSelectAnswerSchema
import com.syrolio.features.booking.triagequestionnaire.questions.TriageQuestionFragment
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageVerifiable
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageVerifiedQuestion
import com.syrolio.util.EventObserver
import javax.inject.Inject

class ToggleTriageQuestionFragment :
    BaseFragment(R.layout.item_triage_question),
    TriageQuestionFragment,
    TriageVerifiable,
    TriageAnswerProvider {

    /**
     * When this is null, clicks still update the UI and selectedValue, but no answer reaches the
     * parent.
     */
    override var parentViewModel: TriageQuestionnaireViewModel? = null

    /**
     * This stays null until a click finds an option whose answer equals the clicked button's
     * label; verify() then sends an empty string.
     */
    private var selectedValue: TriageSelectAnswerSchema? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val binding by viewBinding(ItemTriageQuestionBinding::bind)

    /**
     * It is lazy so the injected factory is set before first use; the instance comes straight from
     * viewModelFactory.create, not from a ViewModelProvider lookup.
     */
    private val viewModel by lazy {
        viewModelFactory.create(ToggleTriageQuestionViewModel::class.java)
    }

    /**
     * Runs only from the error observer; the next click replaces these red borders with the green
     * selectors.
     */
    private fun errorState() {
        binding.triageAnswerNo.setBackgroundResource(R.drawable.selector_red_bordered_right_toggle_button)
        binding.triageAnswerYes.setBackgroundResource(R.drawable.selector_red_bordered_left_toggle_button)
    }

    private fun getPreselectedAnswers(): TriageTopLevelQuestion? {
        val bundle = requireArguments()
        // API 33 and later use the typed getSerializable overload; older versions use the untyped
        // one, and the as? cast below yields null for a missing or wrongly typed entry.
        val serializable = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getSerializable("triageAnswers", TriageTopLevelQuestion::class.java)
        } else {
            bundle.getSerializable("triageAnswers")
        }

        return serializable as? TriageTopLevelQuestion
    }

    /**
     * This re-reads the arguments on every access, and the hard cast throws if "triageQuestion" is
     * missing or not a TriageQuestion.
     */
    private val question: TriageQuestion
        get() = requireArguments().getSerializable("triageQuestion") as TriageQuestion

    private fun setupValidationMessage(validationMessage: String) {
        binding.validationMessageTextView.text = validationMessage
        // An empty message hides the view, so clicks pass an empty string to clear an earlier
        // validation error.
        binding.validationMessageTextView.visibility = if (validationMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The red background is applied only when a warning exists; otherwise the button keeps
     * whatever background was set before.
     */
    private fun setupWarningMessage(warningMessage: String?, toggleButton: AppCompatToggleButton, @DrawableRes resId: Int) {
        binding.warningMessageLayout.warningMessageTextView.text = warningMessage
        binding.warningMessageLayout.root.visibility = if (warningMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!warningMessage.isNullOrEmpty()) {
            toggleButton.setBackgroundResource(resId)
        }
    }

    private fun toggleTriageBackground() {
        binding.triageAnswerYes.setBackgroundResource(R.drawable.selector_green_left_toggle_btn)
        binding.triageAnswerNo.setBackgroundResource(R.drawable.selector_green_right_toggle_btn)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.triageQuestion.text = question.questionText

        binding.triageAnswerYes.setOnClickListener {
            // Resetting both buttons to green first clears any red left by an earlier warning or
            // error before a new warning is applied.
            toggleTriageBackground()
            binding.triageAnswerYes.isChecked = true
            binding.triageAnswerNo.isChecked = false

            // selectedValue stays null when no option's answer equals the button label or the
            // selectAnswers list is null. The warning lookup below uses
            // firstOrNull and shows nothing when there is no match.
            selectedValue = question.answer.selectAnswers?.firstOrNull {
                it.answer == binding.triageAnswerYes.text.toString()
            }

            // The parent receives the raw button label, even when no option matched it and
            // selectedValue is null.
            parentViewModel?.answerSelected(binding.triageAnswerYes.text.toString(), question)
            setupValidationMessage(String.empty())
            setupWarningMessage(
                question.answer.selectAnswers?.firstOrNull {
                    it.answer == binding.triageAnswerYes.text.toString()
                }?.warningMessages,
                it as AppCompatToggleButton,
                R.drawable.selector_red_left_toggle_btn
            )
        }

        // This mirrors the Yes handler but uses the No label and the right-side red selector.
        binding.triageAnswerNo.setOnClickListener {
            toggleTriageBackground()
            binding.triageAnswerNo.isChecked = true
            binding.triageAnswerYes.isChecked = false

            selectedValue = question.answer.selectAnswers?.firstOrNull {
                it.answer == binding.triageAnswerNo.text.toString()
            }
            parentViewModel?.answerSelected(binding.triageAnswerNo.text.toString(), question)
            setupValidationMessage(String.empty())
            setupWarningMessage(
                question.answer.selectAnswers?.firstOrNull {
                    it.answer == binding.triageAnswerNo.text.toString()
                }?.warningMessages,
                it as AppCompatToggleButton,
                R.drawable.selector_red_right_toggle_btn
            )
        }

        viewModel.errorMessageLiveData.observe(
            viewLifecycleOwner,
            EventObserver {
                // The borders are painted before the message is shown, so a required question with
                // no selection ends up with both red borders and the error text.
                errorState()
                setupValidationMessage(it)
            }
        )

        // Only the first stored answer is compared with each button label. For example, if the
        // first answer is "Yes", Yes is checked, No is unchecked, and only Yes can show a warning.
        // This assumes a non-empty list, because first() throws otherwise.
        with(getPreselectedAnswers()) {
            this?.answer?.selectAnswers?.let { selectAnswers ->
                with(binding.triageAnswerYes) {
                    isChecked = selectAnswers.first().answer == this.text
                    // Both buttons become read-only. selectedValue is not set on this path, so
                    // verify() and provide() still see no selection.
                    isClickable = false
                    if (selectAnswers.first().answer == text) {
                        setupWarningMessage(
                            selectAnswers.firstOrNull {
                                it.answer == this.text.toString()
                            }?.warningMessages,
                            this,
                            R.drawable.selector_red_left_toggle_btn
                        )
                    }
                }

                with(binding.triageAnswerNo) {
                    isChecked = selectAnswers.first().answer == this.text
                    isClickable = false
                    if (selectAnswers.first().answer == this.text) {
                        setupWarningMessage(
                            selectAnswers.firstOrNull {
                                it.answer == this.text.toString()
                            }?.warningMessages,
                            this,
                            R.drawable.selector_red_right_toggle_btn
                        )
                    }
                }
            }
        }
    }

    override fun setupViewModel() {
        // This gives BaseFragment the same instance whose error LiveData is observed above.
        baseViewModel = viewModel
    }

    override fun verify(): TriageVerifiedQuestion {
        // A null selection becomes an empty string, which fails verification only when the
        // question is required.
        return viewModel.verify(
            question = question,
            selectedValue = selectedValue?.answer ?: String.empty()
        )
    }

    /**
     * parentQuestionText is empty unless the question is a TriageSubQuestion, and possibleAnswers
     * is null when the question has no select answers.
     */
    override fun provide(): TriageAnswerProvider.Data {
        return TriageAnswerProvider.ToggleAnswer(
            questionText = question.questionText,
            questionType = question.questionType.content,
            parentQuestionText = (question as? TriageSubQuestion)?.parentQuestionText ?: String.empty(),
            answer = selectedValue,
            possibleAnswers = question.answer.selectAnswers?.map { it.answer },
            required = question.required
        )
    }
}
