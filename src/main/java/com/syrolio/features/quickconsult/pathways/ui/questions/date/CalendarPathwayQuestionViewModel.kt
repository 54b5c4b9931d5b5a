/*
 * Validates the date answer for the calendar fragment. verify returns whether the answer is
 * acceptable and posts Unit on errorData when it is not, which the fragment observes to show the
 * error.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.date

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject

class CalendarPathwayQuestionViewModel @Inject constructor(
    factory: MutableLiveDataFactory
) : BaseViewModel() {

    private val _errorData: MutableLiveData<Unit> = factory.create()
    val errorData: LiveData<Unit> = _errorData

    /**
     * For example, text "  " with isMandatory true returns false and posts an error, while a null
     * text with isMandatory false returns true.
     */
    fun verify(text: String?, isMandatory: Boolean): Boolean {
        val isValid = (text != null && text.isNotBlank()) || !isMandatory

        if (!isValid) _errorData.postValue(Unit)

        return isValid
    }
}
