/*
 * Holds the display state of one acknowledgement checkbox on a pathway question and decides
 * whether it passes. init seeds answerData from the question. onTapped asks TapCheckbox for the
 * next state. verify asks VerifyCheckbox whether a mandatory box is ticked and posts an ERROR
 * state through its callback when it is not. isChecked, onTapped and verify all read
 * answerData.value with !!, so init must have run and its posted value must have reached the main
 * thread first.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.acknowledge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.syrolio.base.BaseViewModel
import com.syrolio.features.quickconsult.pathways.domain.Question
import com.syrolio.features.quickconsult.pathways.ui.VerifiedQuestion
import com.syrolio.features.quickconsult.pathways.ui.questions.acknowledge.usecase.TapCheckbox
import com.syrolio.features.quickconsult.pathways.ui.questions.acknowledge.usecase.VerifyCheckbox
import com.syrolio.util.MutableLiveDataFactory

import javax.inject.Inject

class SingleCheckboxPathwayQuestionViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
    private val verifyCheckbox: VerifyCheckbox,
    private val tapCheckbox: TapCheckbox,
) : BaseViewModel() {

    private val _answerData: MutableLiveData<AcknowledgeView.Data> = factory.create()
    val answerData: LiveData<AcknowledgeView.Data> = _answerData

    /**
     * Sets only the text, so the state is the Data default; a missing label shows as no text.
     */
    private fun Question.toLiveData() = AcknowledgeView.Data(
        text = answer.label ?: "",
    )

    private fun Question.withState(state: AcknowledgeView.Data.State) = AcknowledgeView.Data(
        text = answer.label ?: "",
        state = state,
    )

    /**
     * Keeps any value already held, so calling init again does not reset a ticked or errored
     * state.
     */
    fun init(question: Question) {
        _answerData.postValue(
            answerData.value ?: question.toLiveData(),
        )
    }

    fun isChecked() =
        answerData.value!!.state.isChecked

    fun onTapped(isChecked: Boolean, question: Question) {
        _answerData.postValue(
            question.withState(
                tapCheckbox.execute(
                    isChecked,
                    answerData.value!!.state,
                ),
            ),
        )
    }

    fun verify(question: Question): VerifiedQuestion =
        VerifiedQuestion(
            question = question,
            isSuccessful = verifyCheckbox.execute(
                isMandatory = question.mandatory,
                currentStateIsChecked = answerData.value!!.state.isChecked,
            ) {
                // Runs only when the question is mandatory and unticked; the ERROR state posted
                // here is what TapCheckbox reads as currentState on the next tap.
                _answerData.postValue(
                    question.withState(AcknowledgeView.Data.State.ERROR),
                )
            },
        )
}
