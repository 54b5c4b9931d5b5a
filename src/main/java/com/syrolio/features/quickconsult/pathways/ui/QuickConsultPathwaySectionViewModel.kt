/*
 * Drives one section page. init turns the section's questions into fragment bindings,
 * answerSelected recomputes which of them show, and onContinueClicked validates, collects and
 * evaluates the answers. Bindings go out through uiBindingsLiveData, and the outcome of Continue
 * goes out through resultLiveData as a one-shot Event. The bindings field is the current list that
 * both paths read.
 */
package com.syrolio.features.quickconsult.pathways.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.evaluation.EvaluationRepo
import com.syrolio.features.quickconsult.evaluation.domain.FlagLevel
import com.syrolio.features.quickconsult.home.data.TreatmentRequestRepository
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.domain.Section
import com.syrolio.features.quickconsult.pathways.ui.usecase.CreateInitialQuestions
import com.syrolio.features.quickconsult.pathways.ui.usecase.PollVerifiableQuestions
import com.syrolio.features.quickconsult.pathways.ui.usecase.TakeQuestionsIntoAccount
import com.syrolio.features.quickconsult.pathways.ui.usecase.question_visibility.UpdateQuestionVisibility
import com.syrolio.helpers.CrashReportService
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * One section of a pathway: which questions show, and what Continue leads to once they are all
 * valid (the next section, the purple-flag screen, or, after the last section, the submitted
 * request).
 */
class QuickConsultPathwaySectionViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
    private val createInitialQuestions: CreateInitialQuestions,
    private val updateQuestionVisibility: UpdateQuestionVisibility,
    private val pollVerifiableQuestions: PollVerifiableQuestions,
    private val takeQuestionsIntoAccount: TakeQuestionsIntoAccount,
    private val evaluationRepo: EvaluationRepo,
    private val treatmentRequestRepository: TreatmentRequestRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val crashReporter: CrashReportService,
) : BaseViewModel() {

    /**
     * One question of the section and the fragment that shows it. Sub-questions start hidden.
     */
    data class FragmentUiBinding(
        val fragment: Class<out Fragment>,
        val question: Question,
        val asCard: Boolean,
        val visible: Boolean = asCard,
    )

    /**
     * What Continue led to. The fragment scrolls on Invalid, stores and advances on Continue, and
     * navigates on PurpleFlag and Submitted.
     */
    sealed class SectionResult {
        data class Invalid(val questionId: String) : SectionResult()
        data class Continue(val answers: Set<AnswerProvider.Data>) : SectionResult()
        object PurpleFlag : SectionResult()
        data class Submitted(val quickConsultId: String) : SectionResult()
    }

    private val _uiBindings: MutableLiveData<List<FragmentUiBinding>> = factory.create()
    val uiBindingsLiveData: LiveData<List<FragmentUiBinding>> = _uiBindings

    private val _result: MutableLiveData<Event<SectionResult>> = factory.create()
    val resultLiveData: LiveData<Event<SectionResult>> = _result

    /**
     * Set once by init and replaced by each answerSelected call; polling and answer collection
     * both read it.
     */
    private var bindings: List<FragmentUiBinding> = emptyList()

    /**
     * If evaluation or submission fails, the state becomes error and no result is posted, because
     * stateIdle and postValue are never reached.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        stateError()
        crashReporter.reportAndLogCaughtException("$TAG: section evaluation error", throwable)
    }

    fun init(section: Section) {
        // Guards against a second init, such as when the page's view is recreated, which would
        // otherwise reset visibility changes.
        if (bindings.isNotEmpty()) return
        bindings = createInitialQuestions.execute(section.questions)
        _uiBindings.value = bindings
    }

    fun answerSelected(selectedText: String, question: Question) {
        // Each selection rebuilds the whole list from the current one and republishes it, so the
        // fragment toggles its containers.
        bindings = updateQuestionVisibility.execute(selectedText, question, bindings)
        _uiBindings.value = bindings
    }

    /**
     * Checks every visible question; the first invalid one is reported. Valid answers are
     * evaluated, and after the last section everything answered is submitted.
     */
    fun onContinueClicked(
        section: Section,
        pathwayId: String,
        isLastSection: Boolean,
        previousAnswers: Set<AnswerProvider.Data>,
        verifiableRetriever: (String) -> Verifiable?,
        answerProviderRetriever: (String) -> AnswerProvider?,
    ) {
        var invalidId: String? = null
        // The callback records an invalid question id. If one was recorded, the section stops here
        // with Invalid and nothing is evaluated.
        pollVerifiableQuestions.execute(bindings, verifiableRetriever) { invalidId = it }
        invalidId?.let {
            _result.value = Event(SectionResult.Invalid(it))
            return
        }
        // Answers are read from the child fragments on the calling thread, before work moves to
        // the io context.
        val answers = takeQuestionsIntoAccount.execute(answerProviderRetriever, bindings)
        stateLoading()
        // Evaluation and submission both run on the io context, and the exception handler covers
        // both calls.
        viewModelScope.launch(coroutineContextProvider.io + exceptionHandler) {
            val evaluation = evaluationRepo.evaluateSection(section.id, answers)
            // Order matters here: a purple flag wins even on the last section, so no request is
            // submitted.
            val result = when {
                evaluation.flagLevel == FlagLevel.PURPLE -> SectionResult.PurpleFlag
                // On the last section, earlier answers and this section's answers are merged as a
                // set, so {a, b} plus {c} gives {a, b, c}, and equal entries collapse to one.
                isLastSection -> SectionResult.Submitted(
                    treatmentRequestRepository.createTreatmentRequest(
                        pathwayId,
                        section.pathwayVersion,
                        previousAnswers + answers,
                    )
                )
                else -> SectionResult.Continue(answers)
            }
            stateIdle()
            // postValue is used because this runs off the main thread.
            _result.postValue(Event(result))
        }
    }

    companion object {
        const val TAG = "QuickConsultPathwaySectionViewModel"
    }
}
