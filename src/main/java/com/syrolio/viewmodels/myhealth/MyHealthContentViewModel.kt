/*
 * Loads one My Health item by id and builds the view bindings its screens draw: the article, the
 * audio, the partner links, and a questionnaire made from the item's first question. The answers
 * to that question are kept here: onAnswerSelected updates them, vote sends the chosen one, and
 * each outcome is published as a questionnaire state. Loading, idle and error states come from the
 * base class, and any exception in a load or a vote ends in the error state. Named events on the
 * three iterate streams mark the item as finished, closed or answered with a fake-door answer.
 */
package com.syrolio.viewmodels.myhealth

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.R
import com.syrolio.base.BaseViewModel
import com.syrolio.domain.models.MyHealthContent
import com.syrolio.domain.models.MyHealthVote
import com.syrolio.fragments.myhealth.MyHealthQuestionnaireView.QuestionnaireViewState
import com.syrolio.fragments.myhealth.ui.models.MyHealthAnswerUIBinding
import com.syrolio.fragments.myhealth.ui.models.MyHealthArticleSectionUIBinding
import com.syrolio.fragments.myhealth.ui.models.MyHealthArticleUIBinding
import com.syrolio.fragments.myhealth.ui.models.MyHealthAudioUIBinding
import com.syrolio.fragments.myhealth.ui.models.MyHealthPartnerExternalProviderUiBinding
import com.syrolio.fragments.myhealth.ui.models.MyHealthQuestionnaireUIBinding
import com.syrolio.usecase.myhealth.GetMyHealthContentUseCase
import com.syrolio.usecase.myhealth.MyHealthVoteUseCase
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Shared state of the My Health content screens: the content item that is open (its article,
 * audio or questionnaire view), the vote on its question, and the in-app survey events each
 * screen sends.
 */
open class MyHealthContentViewModel @Inject constructor(
    mutableLiveDataFactory: MutableLiveDataFactory,
    private val getMyHealthContentUseCase: GetMyHealthContentUseCase,
    private val myHealthVoteUseCase: MyHealthVoteUseCase
) : BaseViewModel() {

    /**
     * These event streams are protected, so subclasses can post on the same streams that observers
     * of the public LiveData see.
     */
    protected val _iterateContentFinishedLiveData: SingleLiveEvent<String> =
        mutableLiveDataFactory.createSingleLiveEvent()
    val iterateContentFinishedLiveData: LiveData<String>
        get() = _iterateContentFinishedLiveData

    protected val _iterateContentClosedLiveData: SingleLiveEvent<String> =
        mutableLiveDataFactory.createSingleLiveEvent()
    val iterateContentClosedLiveData: LiveData<String>
        get() = _iterateContentClosedLiveData

    protected val _iterateFakeDoorLiveData: SingleLiveEvent<String> =
        mutableLiveDataFactory.createSingleLiveEvent()
    val iterateFakeDoorLiveData: LiveData<String>
        get() = _iterateFakeDoorLiveData

    private val _contentLiveData: MutableLiveData<MyHealthContent> = mutableLiveDataFactory.create()
    /** The content item that is open, once loaded. */
    val contentLiveData: LiveData<MyHealthContent>
        get() = _contentLiveData

    private val _questionnaireLiveData: MutableLiveData<QuestionnaireViewState> = mutableLiveDataFactory.create()
    val questionnaireLiveData: LiveData<QuestionnaireViewState>
        get() = _questionnaireLiveData

    /**
     * Answer bindings of the loaded item's first question. They are replaced on each load and each
     * selection, and are empty when the item has no question.
     */
    private var answers: List<MyHealthAnswerUIBinding> = listOf()

    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> stateError() }

    fun loadContent(contentId: String?) {
        // A null id, or the id of the item already loaded, leaves everything as it is.
        if (contentId == null || _contentLiveData.value?.id == contentId) {
            return
        }
        stateLoading()
        viewModelScope.launch(exceptionHandler) {
            val content = getMyHealthContentUseCase.myHealthContent(contentId)
            stateIdle()
            // Only the first question is used. For an item with no question the answers become
            // empty and no questionnaire state is set, so an earlier questionnaire state stays.
            val question = content.properties.questions?.firstOrNull()
            answers = question?.answers?.map {
                // Every answer starts unchecked, on the default background.
                MyHealthAnswerUIBinding(it.id, it.text, R.drawable.bg_patient_selection_item_default, false)
            } ?: listOf()
            if (question != null) {
                _questionnaireLiveData.value = QuestionnaireViewState.ShowQuestionnaire(
                    MyHealthQuestionnaireUIBinding(question.id, content.title, content.properties.subtitle.orEmpty(),
                        content.properties.backgroundImg.orEmpty(), question.text, answers, R.drawable.ico_article)
                )
            }
            // Set last, after the answers and the questionnaire state, so that onAnswerSelected
            // and the id check above see this item.
            _contentLiveData.value = content
        }
    }

    /**
     * Empty or missing partner text hides its view. A missing subtitle, image or text becomes an
     * empty string, and missing sections give an empty list.
     */
    fun articleBinding(content: MyHealthContent) = MyHealthArticleUIBinding(
        title = content.title,
        subTitle = content.properties.subtitle.orEmpty(),
        backgroundImage = content.properties.backgroundImg.orEmpty(),
        text = content.properties.text.orEmpty(),
        partnerTextVisibility = if (content.properties.partnerText.isNullOrEmpty()) View.GONE else View.VISIBLE,
        partnerText = content.properties.partnerText.orEmpty(),
        sectionsUIBinding = content.sections.orEmpty().map {
            // A section's image view is shown only when the section has a non-empty image URL.
            MyHealthArticleSectionUIBinding(
                it.title,
                it.properties.text.orEmpty(),
                if (it.properties.backgroundImg.isNullOrEmpty()) View.GONE else View.VISIBLE,
                it.properties.backgroundImg.orEmpty()
            )
        }
    )

    /** The partner links under the content; each opens its page in the My Health web view. */
    fun partnerActions(content: MyHealthContent) = content.properties.partnerTextActions.map {
        // Each action carries the partner text, its own label and value, and the destination id of
        // the survey fragment.
        MyHealthPartnerExternalProviderUiBinding(content.properties.partnerText.orEmpty(), it.text, it.value, R.id.myHealthFeedbackSurveyFragment)
    }

    /**
     * Built like the article binding, but without sections or partner text, keeping only the
     * partner text visibility.
     */
    fun audioBinding(content: MyHealthContent) = MyHealthAudioUIBinding(
        title = content.title,
        subTitle = content.properties.subtitle.orEmpty(),
        backGroundImageUrl = content.properties.backgroundImg.orEmpty(),
        text = content.properties.text.orEmpty(),
        partnerTextVisibility = if (content.properties.partnerText.isNullOrEmpty()) View.GONE else View.VISIBLE
    )

    fun onAnswerSelected(answerId: String) {
        answers = answers.map {
            // The answer whose id matches is checked and given the selected background, and every
            // other answer is reset. With answers a and b, choosing b checks b and clears a, and
            // an unknown id unchecks them all.
            val chosen = it.id == answerId
            it.copy(isChecked = chosen, background = if (chosen) R.drawable.bg_patient_selection_item_selected else R.drawable.bg_patient_selection_item_default)
        }
        _questionnaireLiveData.value = QuestionnaireViewState.ShowAnswerSelected(answers)
        // The fake-door flag is read from the loaded item's answer model, not from the bindings,
        // and a missing item or answer posts nothing.
        val answer = _contentLiveData.value?.properties?.questions?.firstOrNull()?.answers?.firstOrNull { it.id == answerId }
        if (answer?.isFakeAnswer == true) {
            _iterateFakeDoorLiveData.postValue("patient - mh content - fake door answer")
        }
    }

    /** A vote without a chosen answer shows the answer error and sends nothing. */
    fun vote(questionId: String, answerId: String?) {
        if (answerId == null) {
            _questionnaireLiveData.value = QuestionnaireViewState.ShowErrorState(answers)
            return
        }
        stateLoading()
        viewModelScope.launch(exceptionHandler) {
            val response = myHealthVoteUseCase.sendVote(MyHealthVote(questionId, answerId))
            stateIdle()
            // A response that is not successful ends in the error state, and a thrown exception
            // reaches the same state through the handler.
            if (response.isSuccessful) {
                _questionnaireLiveData.value = QuestionnaireViewState.OnVoteSuccess
                // Posts the same finished event name as onContentDone.
                _iterateContentFinishedLiveData.postValue("patient - mh content  - finished content")
            } else {
                stateError()
            }
        }
    }

    fun onContentClosed() {
        _iterateContentClosedLiveData.postValue("patient - mh content  - closed content")
    }

    fun onContentDone() {
        _iterateContentFinishedLiveData.postValue("patient - mh content  - finished content")
    }
}
