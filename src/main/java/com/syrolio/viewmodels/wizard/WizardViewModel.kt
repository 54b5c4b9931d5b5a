package com.syrolio.viewmodels.wizard

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.navigation.NavDirections
import com.syrolio.base.BaseViewModel
import com.syrolio.helpers.SchedulerProvider
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.SingleLiveEvent
import com.syrolio.wizard.Wizard
import com.syrolio.wizard.WizardContext
import com.syrolio.wizard.navigation.WizardNavigation
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/***
* A @see BaseViewModel implementation for the wizard paradigm, serves as a centralised location to hold data that
* may be needed across wizard pages that share a parent activity. Derived classes supply the start and exit logic
* of their particular wizard.
 *
 * This will also provide navigation and wizard calculated data to the views.
*/
abstract class WizardViewModel<TContext : WizardContext>
            (val wizard: Wizard<TContext>,
             val wizardNavigation: WizardNavigation,
             val factory: MutableLiveDataFactory,
             val disposables: CompositeDisposable,
             val schedulerProvider: SchedulerProvider)
    : BaseViewModel() {

    /**
     * Events come from the factory so tests can supply their own instances.
     */
    private val _navigationLiveData : SingleLiveEvent<NavDirections> = factory.createSingleLiveEvent()
    private val _exitLiveData : SingleLiveEvent<WizardNavigation.ExitDirections> = factory.createSingleLiveEvent()

    private val _previousEnabledLiveData : SingleLiveEvent<Boolean> = factory.createSingleLiveEvent()
    private val _cancelEnabledLiveData : SingleLiveEvent<Boolean> = factory.createSingleLiveEvent()
    private val _nextEnabledLiveData : SingleLiveEvent<Boolean> = factory.createSingleLiveEvent()
    private val _finishEnabledLiveData : SingleLiveEvent<Boolean> = factory.createSingleLiveEvent()

    // Primary navigation events from the wizard
    val navigationLiveData : LiveData<NavDirections> = _navigationLiveData
    val exitLiveData : LiveData<WizardNavigation.ExitDirections> = _exitLiveData

    // Title and button text resources are taken from the wizard and handed to the views, which resolve them.
    val titleTextLiveData : LiveData<Int> by lazy {
        // Built on first access; LATEST keeps only the newest title if the observer lags, and
        // LiveDataReactiveStreams subscribes only while the LiveData has active observers.
        LiveDataReactiveStreams.fromPublisher(wizard.observeTitle()
                                                      .toFlowable(BackpressureStrategy.LATEST))
    }

    val continueButtonTextLiveData : LiveData<Int> by lazy {
        LiveDataReactiveStreams.fromPublisher(wizard.observeContinueButtonText()
                                                      .toFlowable(BackpressureStrategy.LATEST))
    }

    // Exposed as a LiveData so the views can subscribe to state being changed and make the relevant adjustments
    // themselves.
    val previousEnabledLiveData : LiveData<Boolean> = _previousEnabledLiveData
    val cancelEnabledLiveData : LiveData<Boolean> = _cancelEnabledLiveData
    val nextEnabledLiveData : LiveData<Boolean> = _nextEnabledLiveData
    val finishEnabledLiveData : LiveData<Boolean> = _finishEnabledLiveData

    /**
     * Like the title, only the most recent progress value is kept under backpressure.
     */
    val progressLiveData : LiveData<Int> by lazy {
        LiveDataReactiveStreams.fromPublisher(wizard.observeProgress()
                                                      .toFlowable(BackpressureStrategy.LATEST))
    }

    /**
     * Execute the cancel logic, transition to a cancel state and re-evaluate state based enabled properties
     */
    fun cancelClicked() {
        // The wizard transitions first so that canCancel reflects the new state rather than the
        // old one.
        wizard.cancel()
        _cancelEnabledLiveData.value = wizard.canCancel()
    }

    /**
     * Execute the finish logic, transition to a finish state and re-evaluate state based enabled properties
     */
    fun finishClicked() {
        wizard.finish()
        _finishEnabledLiveData.value = wizard.canFinish()
    }

    /**
     * Execute the next logic, transition to the next state and re-evaluate state based enabled properties
     */
    fun nextClicked() {
        // The flags are read only after next() so they match the state just reached.
        wizard.next()
        _previousEnabledLiveData.value = wizard.canGoBack()
        _cancelEnabledLiveData.value = wizard.canCancel()
        _nextEnabledLiveData.value = wizard.canGoForward()
        _finishEnabledLiveData.value = wizard.canFinish()
    }

    /**
     * Made public so tests can trigger the ViewModel teardown directly.
     */
    @VisibleForTesting
    public override fun onCleared() {
        // clear() disposes the start subscription but keeps the container usable for later
        // additions, which dispose() would not.
        disposables.clear()

        super.onCleared()
    }

    /**
     * Execute the previous logic, transition to the previous state and re-evaluate state based enabled properties
     */
    fun previousClicked() {
        wizard.previous()
        _previousEnabledLiveData.value = wizard.canGoBack()
    }

    /**
     * Entry point for the ViewModel, this will tell the wizard to start (go to wizard routing) and
     * will set up anything required to handle the aforementioned wizard routing.
     */
    fun start() {
        // Push the wizard to the starting state
        wizard.start()

        // Bind to expected observables from the wizard

        // State changes are what determine how we affect actual navigation so this is where we handle
        // adjusting and navigation fragments.
        val stateObservable = wizard.observeState()
                .subscribeOn(schedulerProvider.computation())
                .map { state ->
                    // The wizard has moved onto another state so map this onto navigation information
                    wizardNavigation.getNavigation(state)
                }

        // observeState() is subscribed separately for the navigation, exit and cancel streams, so
        // getNavigation runs once per stream for every state change.
        val navigationObservable = stateObservable
                .doOnNext {
                    // Post the new directions onto the observer friendly live data that's backing this
                    _navigationLiveData.postValue(it.navDirections)
                }

        // This deals with a request to exit the wizard and handles any close logic that may need to
        // execute first before that actually happens
        val exitObservable = stateObservable
                .filter { it.isExit() }
                .map { it.exitDirections }
                .flatMap { directions ->
                    if (wizard.shouldExecuteCloseLogic()) {
                        // There is close logic present so do that first and if it completes successfully dispatch the exit
                        doOnExit()
                                .onErrorReturn {
                                    // Report the error through the view model
                                    stateError()
                                    // Fall back to the original exit directions so the observers still see the
                                    // original exit event
                                    directions
                                }
                    } else {
                        // Just forward the same exit directions
                        Observable.just(directions)
                    }
                }

        // Cancel states skip shouldExecuteCloseLogic and doOnExit, and their exit directions reach
        // exitLiveData unchanged.
        val cancelObservable = stateObservable
                .filter { it.isCancel() }
                .map { it.exitDirections }

        // Merge the two exit streams to form a single stream of exit data (reach new state or pressed cancel)
        // and push onto the livedata
        val exitDataObservable = Observable.merge(exitObservable, cancelObservable)
                .doOnNext {
                    // States arrive on the computation scheduler, so postValue is used to hand the
                    // value to the main thread; several posts before dispatch deliver only the
                    // last.
                    _exitLiveData.postValue(it)
                }

        // Combine navigation and exit streams into a single subscription
        val combinedObservable = Observable.merge(navigationObservable, exitDataObservable)

        // The error consumer keeps RxJava from raising OnErrorNotImplementedException, but any
        // error still ends all three merged streams. Adding the subscription to disposables lets
        // onCleared end it.
        disposables.add(combinedObservable.subscribe({ it.toString() }) { stateError() })

        // Let the implementing class know that they can handle anything that needs to happen upon the start of the wizard life cycle
        onStarted()
    }

    /**
     * Called by derived classes' contract once the start method has set up the wizard subscriptions
     */
    abstract fun onStarted()

    /**
     * Logic to execute before exiting when the wizard requires close logic; an error falls back to the original
     * exit directions
     */
    abstract fun doOnExit() : Observable<WizardNavigation.ExitDirections>
}
