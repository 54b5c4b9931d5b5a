/*
 * Shows one pathway choice question. It reads the serialized Question, renders its HTML title and
 * an optional info icon, then calls viewModel.init. The view model's layout event picks the list
 * style. Only after that event is the recycler view built and observers attached to answer and
 * error data, and each of them fills the adapter. Selections go to the optional parent section
 * view model and to this screen's view model, which also answers verify and provide.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrolio.R
import com.syrolio.adapters.decoration.VerticalSpaceItemDecoration
import com.syrolio.base.BaseFragment
import com.syrolio.databinding.FragmentQuickConsultChoiceQuestionBinding
import com.syrolio.extension.setTextAsHTMLWithLinksEnabled
import com.syrolio.extension.viewBinding
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.ui.AnswerProvider
import com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwaySectionViewModel
import com.syrolio.features.quickconsult.pathways.ui.Verifiable
import com.syrolio.features.quickconsult.pathways.ui.VerifiedQuestion
import com.syrolio.features.quickconsult.shared.Base64ImageLoader
import com.syrolio.fragments.common.InformationFragment
import com.syrolio.helpers.GridSpacingItemDecoration
import com.syrolio.util.EventObserverKt
import com.syrolio.util.getSerializableFromIntentOrBundle
import javax.inject.Inject

class ChoicePathwayQuestionFragment :
    BaseFragment(R.layout.fragment_quick_consult_choice_question), Verifiable, AnswerProvider {

    /**
     * Computed again on every access rather than cached; the non-null assertion throws if no
     * Question is found under "pathwayQuestion".
     */
    private val question: Question
        get() = getSerializableFromIntentOrBundle(
            requireArguments(),
            requireActivity().intent,
            "pathwayQuestion",
            Question::class.java
        )!!

    private val binding: FragmentQuickConsultChoiceQuestionBinding by viewBinding(
        FragmentQuickConsultChoiceQuestionBinding::bind
    )

    @Inject lateinit var factory: ViewModelProvider.Factory

    @Inject lateinit var base64ImageLoader: Base64ImageLoader

    lateinit var viewModel: ChoicePathwayQuestionViewModel
    /**
     * Optional; while it is null, selections reach only this screen's view model.
     */
    var parentViewModel: QuickConsultPathwaySectionViewModel? = null

    private val spacing
        get() =
            context.resources.getDimensionPixelSize(R.dimen.padding_medium)

    private fun layoutManagerAndDecorationFromView(
        recyclerView: RecyclerView,
        it: ChoiceView.Type
    ): Pair<LinearLayoutManager, RecyclerView.ItemDecoration> =
        when (it) {
            // GridLayoutManager extends LinearLayoutManager, which lets both branches fit the
            // declared Pair type; IMAGE gives a two-column grid, ANSWER a single vertical list,
            // both spaced by padding_medium.
            ChoiceView.Type.IMAGE -> recyclerView.gridLayoutManagerAndGridSpacing()
            ChoiceView.Type.ANSWER -> recyclerView.linearLayoutManagerAndVerticalSpacing()
        }

    private fun RecyclerView.linearLayoutManagerAndVerticalSpacing():
        Pair<LinearLayoutManager, VerticalSpaceItemDecoration> =
        LinearLayoutManager(context) to VerticalSpaceItemDecoration(spacing)

    private fun RecyclerView.gridLayoutManagerAndGridSpacing():
        Pair<GridLayoutManager, GridSpacingItemDecoration> =
        GridLayoutManager(context, 2) to GridSpacingItemDecoration(2, spacing, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupQuestionTitle(question.text)
        setupInformationIcon(question)
        // Relies on the lateinit viewModel already being assigned by the no-argument
        // setupViewModel; otherwise the first access throws UninitializedPropertyAccessException.
        setupViewModel(question)
    }

    override fun setupViewModel() {
        viewModel = factory.create(ChoicePathwayQuestionViewModel::class.java)
        baseViewModel = viewModel
    }

    private fun setupViewModel(question: Question) {
        // The answer and error observers are registered inside this callback because the adapter
        // they fill exists only once the layout type is known.
        viewModel.layoutManagerData.observe(viewLifecycleOwner, EventObserverKt { viewType ->
            val adapter = setupRecyclerView(viewType)

            viewModel.answerData.observe(
                viewLifecycleOwner,
                Observer {
                    setupData(adapter, it, question, false)
                }
            )
            viewModel.errorData.observe(
                viewLifecycleOwner,
                Observer {
                    setupData(adapter, it, question, true)
                }
            )
        })

        // Called after the layout observer is registered.
        viewModel.init(question)
    }

    fun setupData(
        adapter: ChoicePathwayQuestionAdapter,
        result: ChoicePathwayQuestionViewModel.UiBinding,
        question: Question,
        errorMessageVisible: Boolean
    ) {
        // Replaced on every emission so the handler always holds the latest result; the parent
        // receives the chosen text before this view model records the selection.
        adapter.onItemSelected = { onItemSelected, selectedText ->
            parentViewModel?.answerSelected(selectedText, question)
            viewModel.answerSelected(result, onItemSelected)
        }

        // An error emission shows the message and an answer emission hides it; both then reload
        // every item.
        binding.errorMessage.isVisible = errorMessageVisible
        adapter.setAllItems(result.data)
    }

    private fun setupRecyclerView(viewType: ChoiceView.Type): ChoicePathwayQuestionAdapter {
        return binding.answersRecyclerView.run answersRecyclerView@{
            val (layoutManager, itemDecoration) =
                layoutManagerAndDecorationFromView(this, viewType)
            // The label is needed because the local vals shadow the RecyclerView's layoutManager
            // and adapter properties.
            this@answersRecyclerView.layoutManager = layoutManager
            addItemDecoration(itemDecoration)

            val adapter = ChoicePathwayQuestionAdapter(layoutManager, base64ImageLoader)
            this@answersRecyclerView.adapter = adapter
            return@answersRecyclerView adapter
        }
    }

    private fun setupInformationIcon(question: Question) {
        val patientInformation = question.patientInformation

        binding.infoImageView.run {
            if (patientInformation != null) {
                setOnClickListener {
                    // Uses childFragmentManager, so the dialog belongs to this fragment.
                    InformationFragment.show(patientInformation, childFragmentManager)
                }
            }
            // The icon is hidden when there is no patient information, so the listener is only
            // attached when it can act.
            isVisible = patientInformation != null
        }
    }

    private fun setupQuestionTitle(text: String) {
        binding.quickConsultChoiceTitle.setTextAsHTMLWithLinksEnabled(text)
    }

    override fun verify(): VerifiedQuestion {
        return viewModel.verify(question)
    }

    /**
     * Pairs the question id with the selected answers that the view model returns for the
     * question's answer type.
     */
    override fun provide(): AnswerProvider.Data.MultiAnswer {
        return AnswerProvider.Data.MultiAnswer(
            question.id,
            viewModel.getSelectedAnswers(question.answer.type)
        )
    }
}
