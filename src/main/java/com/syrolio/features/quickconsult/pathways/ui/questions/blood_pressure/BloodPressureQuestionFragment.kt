/*
 * Screen for a blood-pressure pathway question with systolic and dyastolic inputs. It reads the
 * Question from its arguments or the host activity intent, renders its text as HTML, and routes
 * the ViewModel's two error-visibility streams to the matching input. As Verifiable it hands both
 * raw input strings to the ViewModel for checking. As AnswerProvider it returns them as a two-item
 * answer.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.blood_pressure

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentBloodPressureQuestionBinding
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled
import com.syrolio.extension.viewBinding
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider
import com.syrolio.features.quickconsult.pathways.ui.Verifiable
import com.syrolio.features.quickconsult.pathways.ui.VerifiedQuestion
import com.syrolio.util.EventObserverKt
import com.syrolio.util.getSerializableFromIntentOrBundle

import javax.inject.Inject

class BloodPressureQuestionFragment : BaseFragment(R.layout.fragment_blood_pressure_question), Verifiable, AnswerProvider {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    private val binding: FragmentBloodPressureQuestionBinding by viewBinding(FragmentBloodPressureQuestionBinding::bind)

    /**
     * Lazy so that the injected factory is set before first use; reading viewModel before
     * injection would hit an uninitialised lateinit.
     */
    private val viewModel: BloodPressureQuestionViewModel by lazy {
        ViewModelProvider(this, factory).get(BloodPressureQuestionViewModel::class.java)
    }

    /**
     * Read again on every call rather than cached; the key must match the one the question was
     * stored under.
     */
    private fun getQuestion(): Question = getSerializableFromIntentOrBundle(
        requireArguments(),
        requireActivity().intent,
        "pathwayQuestion",
        Question::class.java,
    ) as Question

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.questionText.setTextAsHTMLWithLinksEnabled(getQuestion().text)

        // Both inputs show the same generic free-text error message.
        viewModel.systolicErrorMessageVisibilityLiveData.observe(viewLifecycleOwner, EventObserverKt {
            binding.systolicTextView.setErrorVisibility(it, getString(R.string.free_text_error_message))
        })

        viewModel.dyastolicErrorMessageVisibilityLiveData.observe(viewLifecycleOwner, EventObserverKt {
            binding.dyastolicTextView.setErrorVisibility(it, getString(R.string.free_text_error_message))
        })
    }

    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    override fun verify(): VerifiedQuestion =
        viewModel.verify(
            getQuestion(),
            binding.systolicTextView.getSelectedValue(),
            binding.dyastolicTextView.getSelectedValue(),
        )

    /**
     * Order matters: systolic comes first, then dyastolic, matching the order passed to verify.
     */
    override fun provide(): AnswerProvider.Data.MultiAnswer =
        AnswerProvider.Data.MultiAnswer(
            getQuestion().id,
            listOf(
                binding.systolicTextView.getSelectedValue(),
                binding.dyastolicTextView.getSelectedValue(),
            ),
        )
}
