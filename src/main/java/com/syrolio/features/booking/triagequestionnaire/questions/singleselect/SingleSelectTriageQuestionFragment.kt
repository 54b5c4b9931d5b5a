/*
 * Shows one single-choice triage question, read from the fragment arguments, as a list of
 * selectable answers and passes each pick to both the questionnaire-wide view model and this
 * fragment's own view model. The own view model emits UI state through answerData and errorData.
 * Each emission rebuilds the adapter items, and answerData also clears the validation text and
 * shows the warning text of any choice in warning state. When earlier answers are passed in, they
 * are preselected and the list stops reacting to clicks. The parent questionnaire reads the result
 * back through provide() and verify().
 */
package com.syrolio.features.booking.triagequestionnaire.questions.singleselect

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentSingleSelectTriageQuestionBinding
import com.syrolio.extension.empty
import com.syrolio.extension.viewBinding
import com.syrolio.features.booking.triagequestionnaire.TriageAnswerProvider
import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireViewModel
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageQuestion
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageSubQuestion
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageTopLevelQuestion
import com.syrolio.features.booking.triagequestionnaire.questions.TriageQuestionFragment
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageVerifiable
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageVerifiedQuestion
import com.syrolio.util.EventObserver
import javax.inject.Inject

class SingleSelectTriageQuestionFragment : BaseFragment(R.layout.fragment_single_select_triage_question), TriageQuestionFragment, TriageVerifiable, TriageAnswerProvider {

    private val binding by viewBinding(FragmentSingleSelectTriageQuestionBinding::bind)
    /**
     * Built on first access from the injected factory, so it must not be read before
     * viewModelFactory is injected, or the lateinit access throws.
     */
    private val viewModel by lazy { viewModelFactory.create(SingleSelectTriageQuestionViewModel::class.java) }
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    override var parentViewModel: TriageQuestionnaireViewModel? = null

    /**
     * Read from the arguments on each access; below API 33 the unchecked cast yields null when the
     * entry is missing or of another type.
     */
    private val preselectedAnswers: TriageTopLevelQuestion?
        get() {
            val bundle = requireArguments()
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("triageAnswers", TriageTopLevelQuestion::class.java)
            } else {
                bundle.getSerializable("triageAnswers") as? TriageTopLevelQuestion
            }
        }

    /**
     * The cast is not nullable, so a missing or mistyped "triageQuestion" argument throws here.
     */
    private val question: TriageQuestion
        get() = requireArguments().getSerializable("triageQuestion") as TriageQuestion

    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    /**
     * Every select answer is put into the error state before the message is shown, so the whole
     * list reflects the failed validation.
     */
    private fun onErrorMessage(string: String?) {
        with(question.answer) {
            selectAnswers?.let { viewModel.setErrorState(it) }
        }
        setupValidationMessage(string)
    }

    /**
     * The click callback is reassigned on each emission so it captures the latest UiBinding, which
     * the own view model needs alongside the clicked item.
     */
    private fun setupData(adapter: SingleSelectAdapter, result: SingleSelectTriageQuestionViewModel.UiBinding) {
        adapter.onItemSelected = { itemResult, text ->
            parentViewModel?.answerSelected(text, question)
            viewModel.answerSelected(result, itemResult)
        }
        adapter.setAllItems(result.data)
    }

    private fun setupValidationMessage(validationMessage: String?) {
        with(binding.validationMessageTextView) {
            text = validationMessage
            // A null or empty message hides the view, so passing an empty string clears a previous
            // validation error.
            visibility = if (validationMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun setupWarningMessage(warningMessage: String?) {
        with(binding.warningMessageLayout) {
            warningMessageTextView.text = warningMessage
            root.visibility = if (warningMessage.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = SingleSelectAdapter()
        binding.questionText.text = question.questionText
        binding.answersRecyclerView.adapter = adapter
        binding.answersRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        question.answer.selectAnswers?.let { viewModel.init(it) }
        viewModel.answerData.observe(viewLifecycleOwner) { result ->
            setupData(adapter, result!!)
            setupValidationMessage(String.empty())
            // Show the warning text of the answer whose choice is in the warning state
            val answers = question.answer.selectAnswers
            // For example, if the second item is in WARNING state, its answer text is looked up in
            // the question's selectAnswers to get its warningMessages; with no warning item the
            // result is null and the layout is hidden.
            val warningAnswer = result.data.firstOrNull { it.state == SingleChoiceView.Data.State.WARNING }?.data?.answer
            val warningMessage = answers?.firstOrNull { it.answer == warningAnswer }?.warningMessages
            setupWarningMessage(warningMessage)
        }
        viewModel.errorData.observe(viewLifecycleOwner) { result ->
            setupData(adapter, result!!)
        }
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner, EventObserver(::onErrorMessage))
        val preselectedAnswer = preselectedAnswers?.answer?.selectAnswers
        // Preselection needs both the earlier answers and this question's options; otherwise the
        // options are loaded fresh.
        if (preselectedAnswer != null && question.answer.selectAnswers != null) {
            val answers = question.answer.selectAnswers
            viewModel.preselectedValue(answers!!, preselectedAnswer)
            // With preselected answers the list is read-only.
            adapter.isClickable = false
        } else {
            question.answer.selectAnswers?.let { viewModel.init(it) }
        }
    }

    /**
     * parentQuestionText stays empty for top-level questions, and possibleAnswers is null when the
     * question has no select answers.
     */
    override fun provide(): TriageAnswerProvider.Data {
        return TriageAnswerProvider.SingleAnswer(
            questionText = question.questionText,
            questionType = question.questionType.content,
            parentQuestionText = (question as? TriageSubQuestion)?.parentQuestionText ?: String.empty(),
            answer = viewModel.getSelectedAnswer(),
            possibleAnswers = question.answer.selectAnswers?.map { it.answer } as ArrayList?,
            required = question.required,
        )
    }

    override fun verify(): TriageVerifiedQuestion {
        return viewModel.verify(question)
    }
}
