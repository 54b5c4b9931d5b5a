/*
 * Submits an edited sign-up form and reports the outcome through observable events. A button click
 * puts the model into its loading state, maps the UI binding into use-case parameters and
 * subscribes to the returned completable. Completion posts a success event. A failure goes through
 * handleException, which turns a few known validation codes into an ErrorItem for the form and
 * sends anything else to the base class's generic error state. Each subscription is held in the
 * shared CompositeDisposable until onCleared releases it.
 */
package com.syrolio.viewmodels

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.dagger.dependency.ActivityScoped
import com.syrolio.extension.mapToEditSignUpDetails
import com.syrolio.models.EditSignUpFormUiBinding
import com.syrolio.usecase.EditSignUpFormUseCase
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.webservice.entities.ValidationThrowable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

@ActivityScoped
class EditSignUpFormViewModel @Inject constructor(
    private val editSignUpFormUseCase: EditSignUpFormUseCase,
    factory: MutableLiveDataFactory,
    private val disposables: CompositeDisposable
) : BaseViewModel() {

    /**
     * The mutable holder stays private; observers only get the read-only LiveData view below.
     */
    private val _successfulSignUp: MutableLiveData<Event<Unit>> = factory.create()
    val successfulSignUp: LiveData<Event<Unit>> = _successfulSignUp

    private val _error: MutableLiveData<Event<ErrorItem>> = factory.create()
    val error: LiveData<Event<ErrorItem>> = _error

    private fun handleException(throwable: Throwable) {
        if (throwable is ValidationThrowable) {
            // Only the first error and its first code are looked at; any further errors or codes
            // are ignored.
            val firstError = throwable.errors.first()
            val firstErrorCode = firstError.errorsCodes.first()

            // Only these validation codes are reported on the form; anything else is a generic error
            when (firstErrorCode) {
                2040, 2045, 2046, 2041, 2020 -> setErrorState(
                    ErrorItem(
                        firstErrorCode!!,
                        firstError.errorMessage
                    )
                )
                else -> stateError()
            }
        } else {
            stateError()
        }
    }

    private fun setErrorState(errorItem: ErrorItem) {
        // Loading is switched off both as state and as an event before the error is posted, so a
        // spinner is gone when the form shows the message.
        this.loadingState.postValue(false)
        this.loadingEvent.postValue(Event(false))
        this._error.postValue(Event(errorItem))
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public override fun onCleared() {
        super.onCleared()
        // After dispose, the RxJava composite immediately disposes anything added to it later.
        this.disposables.clear()
        this.disposables.dispose()
    }

    fun onSignUpButtonClicked(editSignUpFormUiBinding: EditSignUpFormUiBinding) {
        stateLoading()

        val params = EditSignUpFormUseCase.Params(
            editSignUpFormUiBinding.mapToEditSignUpDetails()
        )
        // No scheduler is chosen here, so the callbacks run on whatever thread the use case uses;
        // this is why postValue is used rather than setValue.
        val completable = editSignUpFormUseCase(params)
        this.disposables.add(
            completable.subscribe(
                { _successfulSignUp.postValue(Event(Unit)) },
                { handleException(it!!) }
            )
        )
    }

    data class ErrorItem(val errorCode: Int, val errorMessage: String)

    companion object {
        @JvmStatic
        fun emitSignUpSuccess(viewModel: EditSignUpFormViewModel) = viewModel._successfulSignUp.postValue(Event(Unit))
    }
}
