/*
 * Shows one multi-select triage question, read from the fragment arguments, as a list of
 * selectable answers with a warning list and a validation message. When an earlier answer is also
 * passed in, the view model is seeded from it and taps are disabled; otherwise it is initialised
 * from the question's options. Each selection callback goes to the parent questionnaire view
 * model, if set, and to this fragment's view model. That view model's answerData, errorData and
 * errorMessageLiveData then refresh the adapter, the warnings and the message. provide and verify
 * read its selection back out for the questionnaire.
 */
package com.syrolio.features.booking.triagequestionnaire.questions.multiselect

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentMultiSelectTriageQuestionBinding
import com.syrolio.extension.empty
import com.syrolio.extension.viewBinding
import com.syrolio.features.booking.triagequestionnaire.TriageAnswerProvider
import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireViewModel
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageQuestion
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageSubQuestion
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageTopLevelQuestion
import com.syrolio.features.booking.triagequestionnaire.questions.TriageQuestionFragment
import com.syrolio.features.booking.triagequestionnaire.questions.multiselect.usecase.DecideWarningMessageVisibilityUseCase
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageVerifiable
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageVerifiedQuestion
import com.syrolio.util.EventObserver
import javax.inject.Inject

class MultiSelectTriageQuestionFragment :
    BaseFragment(R.layout.fragment_multi_select_triage_question),
    TriageQuestionFragment,
    TriageAnswerProvider,
    TriageVerifiable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy, so the injected factory is only read on first use, after injection has filled it in.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(MultiSelectTriageQuestionViewModel::class.java)
    }

    @Inject lateinit var decideWarningMessageVisibilityUseCase: DecideWarningMessageVisibilityUseCase

    /**
     * Set from outside; while it is null, selections are not forwarded to the questionnaire.
     */
    override var parentViewModel: TriageQuestionnaireViewModel? = null

    private val binding by viewBinding(FragmentMultiSelectTriageQuestionBinding::bind)

    private fun getPreselectedAnswers(): TriageTopLevelQuestion? {
        val arguments = requireArguments()
        // The typed getSerializable overload exists from API 33. Older versions use the deprecated
        // call with a safe cast, so a missing or differently typed value gives null.
        return if (Build.VERSION.SDK_INT >= 33) {
            arguments.getSerializable("triageAnswers", TriageTopLevelQuestion::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializable("triageAnswers") as? TriageTopLevelQuestion
        }
    }

    /**
     * The hard cast requires the triageQuestion argument to be a TriageQuestion, otherwise this
     * throws.
     */
    @Suppress("DEPRECATION")
    private fun getQuestion() = requireArguments().getSerializable("triageQuestion") as TriageQuestion

    private fun setupData(
        adapter: MultiSelectAdapter,
        result: MultiSelectTriageQuestionViewModel.UiBinding
    ) {
        // Replaced on every emission, so the callback always hands the latest UiBinding to
        // viewModel.answerSelected.
        adapter.onItemSelected = { onItemResult, selectedText ->
            parentViewModel?.answerSelected(selectedText, getQuestion())
            viewModel.answerSelected(result, onItemResult)
        }
        adapter.setAllItems(result.data)
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no layout space.
     */
    private fun setupValidationMessage(validationMessage: String?) {
        binding.validationMessageTextView.text = validationMessage
        binding.validationMessageTextView.visibility =
            if (!validationMessage.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = MultiSelectAdapter()
        val warningAdapter = WarningMessageAdapter()
        binding.apply {
            answersRecyclerView.adapter = adapter
            warningMessageLayout.warningMessageRecyclerView.adapter = warningAdapter
            answersRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            warningMessageLayout.warningMessageRecyclerView.layoutManager =
                LinearLayoutManager(requireContext())
            warningMessageLayout.warningMessageTextView.isVisible = false
            questionText.text = getQuestion().questionText
        }
        // Each new answer state rebinds the list, passes it to the warning use case and clears any
        // validation message shown before.
        viewModel.answerData.observe(viewLifecycleOwner) { result ->
            setupData(adapter, result!!)
            decideWarningMessageVisibilityUseCase.execute(
                warningAdapter,
                result,
                binding.warningMessageLayout
            )
            setupValidationMessage(String.empty())
        }

        // Both sides are null when the question or earlier answer has no select answers, which
        // sends setup to the editable branch.
        val preselectedAnswers = getPreselectedAnswers()?.answer?.selectAnswers
        val selectedAnswers = getQuestion().answer.selectAnswers

        // Previously given answers are shown read-only
        if (preselectedAnswers != null && selectedAnswers != null) {
            viewModel.preselectedValue(
                selectedAnswers,
                preselectedAnswers
            )
            // Only the adapter is locked; the view model still holds the preselected state.
            adapter.setQuestionsClickable(false)
        } else {
            // With no options at all, the view model is never initialised and the list stays
            // empty.
            if (selectedAnswers != null) {
                viewModel.init(selectedAnswers)
            }
        }

        // Error states only rebind the list; warnings and the message are left as they are.
        viewModel.errorData.observe(viewLifecycleOwner) { result ->
            setupData(adapter, result!!)
        }
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner, EventObserver(::onErrorMessage))
    }

    private fun onErrorMessage(message: String?) {
        // Options are applied to the error state only when present; with null options only the
        // message changes.
        getQuestion().answer.selectAnswers?.let(viewModel::setErrorState)
        setupValidationMessage(message)
    }

    /**
     * Top-level questions are not TriageSubQuestion, so their parent text is empty. Available
     * answers become null when the question has no options.
     */
    override fun provide(): TriageAnswerProvider.Data = TriageAnswerProvider.MultiAnswer(
        getQuestion().questionText,
        getQuestion().questionType.content,
        (getQuestion() as? TriageSubQuestion)?.parentQuestionText
            ?: String.empty(),
        viewModel.getSelectedAnswers(),
        getQuestion().answer.selectAnswers?.map { it.answer },
        getQuestion().required
    )

    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    /**
     * Verification is delegated to the view model, together with the current question.
     */
    override fun verify(): TriageVerifiedQuestion = viewModel.verify(getQuestion())
}
