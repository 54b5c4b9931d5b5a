/*
 * Hosts a single checkbox pathway question. It reads the Question from the arguments or the
 * activity intent, shows its text, and forwards each AcknowledgeView tap to the view model
 * together with that question. The view model's answerData drives the checkbox and the error
 * message. The surrounding flow calls verify to check the answer and provide to collect it.
 * viewModel is lateinit, so setupViewModel must have run before onViewCreated, verify or provide
 * use it.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.acknowledge

import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentQuickConsultSingleCheckboxQuestionBinding
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled
import com.syrolio.extension.viewBinding
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider
import com.syrolio.features.quickconsult.pathways.ui.Verifiable
import com.syrolio.features.quickconsult.pathways.ui.VerifiedQuestion
import com.syrolio.util.getSerializableFromIntentOrBundle

import javax.inject.Inject

class SingleCheckboxPathwayQuestionFragment : BaseFragment(R.layout.fragment_quick_consult_single_checkbox_question), Verifiable,
    AnswerProvider {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    lateinit var viewModel: SingleCheckboxPathwayQuestionViewModel

    private val binding by viewBinding(FragmentQuickConsultSingleCheckboxQuestionBinding::bind)

    /**
     * Looked up again on every access rather than cached, and the !! throws when the lookup finds
     * nothing.
     */
    private val question: Question
        get() = requireArguments().getSerializableFromIntentOrBundle(requireActivity().intent, "pathwayQuestion", Question::class.java)!! as Question

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.questionContentTextView.setTextAsHTMLWithLinksEnabled(question.text)
        binding.acknowledgeView.onTapped = { isChecked: Boolean -> viewModel.onTapped(isChecked, question) }

        // Each emitted Data redraws the checkbox, and the error text is visible only when the
        // state is ERROR, the one state with showErrorMessage set.
        viewModel.answerData.observe(viewLifecycleOwner) { data ->
            binding.acknowledgeView.setData(data)
            binding.errorMessage.isVisible = data.state.showErrorMessage
        }

        viewModel.init(question)
    }

    override fun setupViewModel() {
        // Calls the injected factory directly, and the same instance is also assigned to
        // baseViewModel.
        viewModel = factory.create(SingleCheckboxPathwayQuestionViewModel::class.java)
        baseViewModel = viewModel
    }

    override fun verify(): VerifiedQuestion {
        return viewModel.verify(question)
    }

    override fun provide(): AnswerProvider.Data.Acknowledge {
        // Pairs the question id with the view model's current checked flag.
        return AnswerProvider.Data.Acknowledge(question.id, viewModel.isChecked())
    }
}
