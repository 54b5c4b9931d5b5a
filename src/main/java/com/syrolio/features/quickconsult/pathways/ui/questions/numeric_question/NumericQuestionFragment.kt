/*
 * Shows one numeric pathway question and connects its input views to NumericQuestionViewModel. On
 * view creation it renders the question text as HTML with links enabled. It then routes three
 * event streams from the view model, each carrying an error-visibility flag and an optional error,
 * to the height, value and weight input views. verify() and provide() both read only the value
 * view's answer; the first returns the validation result and the second builds the answer payload.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.numeric_question

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentNumericQuestionBinding
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled
import com.syrolio.extension.viewBinding
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider
import com.syrolio.features.quickconsult.pathways.ui.Verifiable
import com.syrolio.features.quickconsult.pathways.ui.VerifiedQuestion
import com.syrolio.util.EventObserverKt
import com.syrolio.util.getSerializableFromIntentOrBundle
import javax.inject.Inject

class NumericQuestionFragment : BaseFragment(R.layout.fragment_numeric_question), Verifiable, AnswerProvider {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private val binding: FragmentNumericQuestionBinding by viewBinding(FragmentNumericQuestionBinding::bind)
    /**
     * The view model is created lazily, so the injected factory must already be set when
     * setupViewModel or onViewCreated first touches viewModel.
     */
    private val viewModel: NumericQuestionViewModel by lazy { ViewModelProvider(this, factory).get(NumericQuestionViewModel::class.java) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.questionText.setTextAsHTMLWithLinksEnabled(question.text)

        // Each event's first value says whether to show the error and its second value gives the
        // error itself, or null when there is none.
        viewModel.heightMeasurementViewErrorVisibilityLiveData.observe(viewLifecycleOwner, EventObserverKt {
            binding.heightQuestion.setErrorVisibility(it.first, it.second)
        })
        viewModel.nonUnitMeasurementViewErrorVisibilityLiveData.observe(viewLifecycleOwner, EventObserverKt {
            binding.valueQuestion.setErrorVisibility(it.first, it.second)
        })
        viewModel.weightMeasurementViewErrorVisibilityLiveData.observe(viewLifecycleOwner, EventObserverKt {
            binding.weightQuestion.setErrorVisibility(it.first, it.second)
        })
    }

    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    override fun verify(): VerifiedQuestion {
        // Validation also posts an event to the non-unit stream, which onViewCreated forwards to
        // valueQuestion, so the view shows its errors after verify is called.
        return viewModel.verify(question, binding.valueQuestion.getAnswer())
    }

    override fun provide(): AnswerProvider.Data.SingleAnswer {
        // The cast assumes the value view returns a NoUnit answer and throws for any other Answer
        // subtype.
        val answer = binding.valueQuestion.getAnswer() as NumericQuestionView.Answer.NoUnit
        return AnswerProvider.Data.SingleAnswer(question.id, answer.answer)
    }

    /**
     * Read again on every access from the arguments or the activity intent under
     * "pathwayQuestion"; the !! throws if neither source holds a Question.
     */
    private val question: Question
        get() = requireArguments().getSerializableFromIntentOrBundle(requireActivity().intent, "pathwayQuestion", Question::class.java)!!
}
