/*
 * Takes a specialist review model and a list of diagnostic test groups through start, and
 * publishes the review as a UI binding through data. It keeps the groups so that a click on the
 * related-results view can open the diagnostic tests screen with them. The disposable container is
 * cleared when the view model is cleared.
 */
package com.syrolio.viewmodels.appointment

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.managers.NavigationManager
import com.syrolio.models.appointment.SpecialistReviewModel
import com.syrolio.models.appointment.SpecialistReviewNotesUiBinding
import com.syrolio.models.diagnostictests.DiagnosticTestTypeGroup
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SpecialistReviewNotesViewModel @Inject constructor(
    val disposables: CompositeDisposable
) : BaseViewModel() {

    private val _data = MutableLiveData<SpecialistReviewNotesUiBinding>()

    val data : LiveData<SpecialistReviewNotesUiBinding>
        get() = _data

    /**
     * lateinit means start must run before onRelatedResultsClicked, or reading this property
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var diagnosticTestTypeGroups : List<DiagnosticTestTypeGroup>


    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Uses the clicked view's context to open the screen, passing the stored groups and the false
     * flag unchanged.
     */
    fun onRelatedResultsClicked(clicked: View){
        NavigationManager.openDiagnosticTestsActivity(
            clicked.context,
            diagnosticTestTypeGroups, false
        )
    }

    fun start(model: SpecialistReviewModel, diagnosticTestTypeGroups : List<DiagnosticTestTypeGroup>){
        _data.value = SpecialistReviewNotesUiBinding.mapFromSpecialistReviewModel(model)
        this.diagnosticTestTypeGroups = diagnosticTestTypeGroups
    }
}
