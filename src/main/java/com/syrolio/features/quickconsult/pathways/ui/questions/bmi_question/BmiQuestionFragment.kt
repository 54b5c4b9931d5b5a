/*
 * Shows one question with a height field and a weight field built in code, and leaves the checking
 * to BmiQuestionViewModel. verify hands both current answers to the view model, which posts a
 * (visible, error) pair for each field. The observers registered in onViewCreated pass each pair
 * to the matching view. provide reads the same answers and flattens each into one string. Both
 * views exist only after onCreateView, so verify, provide and the click handlers must run after
 * the view is created.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.bmi_question

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.syrolio.base.BaseFragment
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider
import com.syrolio.features.quickconsult.pathways.ui.Verifiable
import com.syrolio.features.quickconsult.pathways.ui.VerifiedQuestion
import com.syrolio.util.EventObserverKt
import com.syrolio.util.getSerializableFromIntentOrBundle
import javax.inject.Inject

/**
 * Asks for height and weight, each in metric or imperial units.
 */
class BmiQuestionFragment : BaseFragment(), Verifiable, AnswerProvider {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Built by calling the injected factory directly on first access, which must come after
     * injection. It is not obtained through a ViewModelProvider.
     */
    private val viewModel: BmiQuestionViewModel by lazy { factory.create(BmiQuestionViewModel::class.java) }

    private lateinit var heightView: BmiQuestionView
    private lateinit var weightView: BmiQuestionView

    /**
     * Nothing is cached: each access reads the question again from the arguments or the activity
     * intent. The !! throws NullPointerException when neither source holds "pathwayQuestion".
     */
    private val question: Question
        get() = getSerializableFromIntentOrBundle(
            requireArguments(),
            requireActivity().intent,
            "pathwayQuestion",
            Question::class.java,
        )!!

    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Each view gets its measurement type at creation. The layout stacks the question text,
        // then height, then weight, which is also the order provide uses.
        heightView = BmiQuestionView(context).apply { setMeasurementType(BmiQuestionView.MeasurementType.HEIGHT) }
        weightView = BmiQuestionView(context).apply { setMeasurementType(BmiQuestionView.MeasurementType.WEIGHT) }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = question.text })
            addView(heightView)
            addView(weightView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. The pair's first
        // value is the visibility and the second is the error.
        viewModel.heightErrorVisibilityLiveData.observe(viewLifecycleOwner, EventObserverKt {
            heightView.setErrorVisibility(it.first, it.second)
        })
        viewModel.weightErrorVisibilityLiveData.observe(viewLifecycleOwner, EventObserverKt {
            weightView.setErrorVisibility(it.first, it.second)
        })
    }

    /**
     * Reads the answers at call time, so the units currently selected in each view decide how they
     * are checked.
     */
    override fun verify(): VerifiedQuestion =
        viewModel.verify(question, heightView.getAnswer(), weightView.getAnswer())

    /**
     * Height then weight, each with its unit.
     */
    override fun provide(): AnswerProvider.Data.MultiAnswer =
        AnswerProvider.Data.MultiAnswer(
            question.id,
            listOf(heightView.getAnswer(), weightView.getAnswer()).map { answer ->
                when (answer) {
                    is BmiQuestionView.Answer.Metric -> answer.answer
                    is BmiQuestionView.Answer.Imperial -> "${answer.primaryAnswer} ${answer.secondaryAnswer}"
                }
            },
        )

    companion object {
        /**
         * Both measurements switch to metric units.
         */
        @JvmStatic
        fun onPrimaryClick(fragment: BmiQuestionFragment, view: View) {
            fragment.heightView.onPrimaryButtonSelected()
            fragment.weightView.onPrimaryButtonSelected()
        }

        /**
         * Both measurements switch to imperial units.
         */
        @JvmStatic
        fun onSecondaryClick(fragment: BmiQuestionFragment, view: View) {
            fragment.heightView.onSecondaryButtonSelected()
            fragment.weightView.onSecondaryButtonSelected()
        }
    }
}
