/*
 * Builds a section page in code: a title with the page count, a column of question frames and a
 * Continue button, all inside a ScrollView. The section view model publishes which questions exist
 * and which of them show. showQuestions adds one child fragment per question once, then only
 * toggles its container. On Continue, tag lookups are passed to the view model, and its one-shot
 * result either scrolls to an invalid question, stores answers and advances, or navigates away.
 */
package com.syrolio.features.quickconsult.pathways.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.syrolio.R
import com.syrolio.base.BaseFragment
import com.syrolio.customcontrols.DcaBlueButton
import com.syrolio.features.booking.appointmentdetails.ui.fragments.MultiScreenClickListener
import com.syrolio.features.quickconsult.pathways.domain.Section
import com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwaySectionViewModel.SectionResult
import com.syrolio.features.quickconsult.pathways.ui.questions.choice.ChoicePathwayQuestionFragment
import com.syrolio.features.quickconsult.shared.ui.QuickConsultViewModel
import com.syrolio.util.EventObserverKt
import com.syrolio.util.getSerializableFromIntentOrBundle
import javax.inject.Inject

/**
 * One page of the pathway pager: the section's questions, each in its own child fragment, and a
 * Continue button.
 */
class QuickConsultPathwaySectionFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel: QuickConsultPathwaySectionViewModel by lazy {
        factory.create(QuickConsultPathwaySectionViewModel::class.java)
    }
    private val sharedViewModel: QuickConsultViewModel by lazy { factory.create(QuickConsultViewModel::class.java) }

    private lateinit var scrollView: ScrollView
    private lateinit var questionsLayout: LinearLayout
    /**
     * Maps a question id to the view added to questionsLayout for it: the frame, or the card
     * around it. It is rebuilt from empty on each onCreateView.
     */
    private val containers = mutableMapOf<String, View>()

    /**
     * Read from the arguments or the activity intent under sectionData on every access; the !!
     * makes a missing section throw.
     */
    private val section: Section
        get() = getSerializableFromIntentOrBundle(
            requireArguments(),
            requireActivity().intent,
            "sectionData",
            Section::class.java,
        )!!

    private val pathwayName: String get() = requireArguments().getString("pathwayName").orEmpty()
    private val pathwayCategory: String get() = requireArguments().getString("pathwayCategory").orEmpty()
    /**
     * Both page values feed the title and the last-section test, and a missing key reads as 0.
     */
    private val currentPage: Int get() = requireArguments().getInt("currentSectionPage")
    private val totalPages: Int get() = requireArguments().getInt("totalNumberOfSectionPage")

    override fun setupViewModel() {
        baseViewModel = viewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Old entries point at views of the previous layout, so they are dropped before the frames
        // are added again.
        containers.clear()
        questionsLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // A recreated view gets its question frames back at once, before the kept question
        // fragments look for their containers.
        viewModel.uiBindingsLiveData.value?.let(::showQuestions)
        val continueButton = DcaBlueButton(context).apply {
            setText(R.string.quick_consult_continue)
            setOnClickListener(MultiScreenClickListener(this@QuickConsultPathwaySectionFragment, CONTINUE_CLICK_ID))
        }
        scrollView = ScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply {
                    text = "${section.name} ($currentPage/$totalPages)"
                    textSize = 20f
                })
                addView(questionsLayout)
                addView(continueButton)
            })
        }
        return scrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? ChoicePathwayQuestionFragment)?.parentViewModel = viewModel
        }
        // Observing delivers the current list again, so showQuestions can rerun on bindings it
        // already applied; getOrPut keeps it from adding anything twice.
        viewModel.uiBindingsLiveData.observe(viewLifecycleOwner, ::showQuestions)
        viewModel.resultLiveData.observe(viewLifecycleOwner, EventObserverKt(::onSectionResult))
        // init does nothing once the view model holds bindings, so a recreated view keeps the
        // current visibility.
        viewModel.init(section)
    }

    /**
     * Question fragments are added once; later updates only change which ones show.
     */
    private fun showQuestions(bindings: List<QuickConsultPathwaySectionViewModel.FragmentUiBinding>) {
        bindings.forEach { binding ->
            val id = binding.question.id
            val container = containers.getOrPut(id) {
                val frame = FrameLayout(requireContext()).apply {
                    // If a fragment is already kept under this question's tag, the new frame takes
                    // that fragment's container id so the fragment finds it when its view is
                    // restored. Otherwise a fresh id is generated.
                    this.id = childFragmentManager.findFragmentByTag(tagOf(id))?.id ?: View.generateViewId()
                }
                // When asCard is set, the frame sits inside a CardView. The outer view is the one
                // that is added, stored and shown or hidden.
                val wrapper: View = if (binding.asCard) CardView(requireContext()).apply { addView(frame) } else frame
                questionsLayout.addView(wrapper)
                val tag = tagOf(id)
                // Only a missing fragment is created. It is built from the binding's class name
                // through the fragment factory, with the question as its pathwayQuestion argument.
                if (childFragmentManager.findFragmentByTag(tag) == null) {
                    val fragment = childFragmentManager.fragmentFactory
                        .instantiate(requireContext().classLoader, binding.fragment.name)
                        .apply { arguments = bundleOf("pathwayQuestion" to binding.question) }
                    // commitNow attaches the fragment before the loop moves on, so a later
                    // findFragmentByTag for the same tag finds it.
                    childFragmentManager.beginTransaction().add(frame.id, fragment, tag).commitNow()
                }
                wrapper
            }
            container.isVisible = binding.visible
        }
    }

    private fun onContinueClicked() {
        // The view model gets lookups rather than fragments. Each lookup takes a question id and
        // returns the child fragment under that id's tag if it implements Verifiable or
        // AnswerProvider, otherwise null.
        viewModel.onContinueClicked(
            section = section,
            pathwayId = requireArguments().getString("pathwayId").orEmpty(),
            isLastSection = currentPage >= totalPages,
            previousAnswers = sharedViewModel.allAnswers(),
            verifiableRetriever = { childFragmentManager.findFragmentByTag(tagOf(it)) as? Verifiable },
            answerProviderRetriever = { childFragmentManager.findFragmentByTag(tagOf(it)) as? AnswerProvider },
        )
    }

    private fun onSectionResult(result: SectionResult) {
        when (result) {
            is SectionResult.Invalid -> containers[result.questionId]?.let { scrollView.smoothScrollTo(0, it.top) }
            is SectionResult.Continue -> {
                // Answers are stored under the section id before the shared model is told to move
                // on.
                sharedViewModel.storeSectionAnswers(section.id, result.answers)
                sharedViewModel.onContinueButtonPressed()
            }
            SectionResult.PurpleFlag -> findNavigation().navigate(
                R.id.quickConsultPathwayPurpleFlag,
                bundleOf(
                    "pathwayName" to pathwayName,
                    "pathwayCategory" to pathwayCategory,
                    "pathwaySection" to currentPage.toString(),
                )
            )
            is SectionResult.Submitted -> {
                // Stored answers are cleared before leaving for the confirmation screen with the
                // new request id.
                sharedViewModel.clearAnswers()
                findNavigation().navigate(
                    R.id.quickConsultQIKConfirmation,
                    bundleOf(
                        "quickConsultId" to result.quickConsultId,
                        "pathwayName" to pathwayName,
                        "pathwayCategory" to pathwayCategory,
                    )
                )
            }
        }
    }

    /**
     * Child fragments are tagged question_ followed by the id, and showQuestions and both Continue
     * lookups rely on this one format.
     */
    private fun tagOf(questionId: String) = "question_$questionId"

    companion object {
        private const val CONTINUE_CLICK_ID = 14

        @JvmStatic
        fun onViewClicked(fragment: QuickConsultPathwaySectionFragment, view: View) {
            fragment.onContinueClicked()
        }
    }
}
