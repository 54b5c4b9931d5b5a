/*
 * Holds a wizard's initial state, title and button texts, and the RxJava subjects that publish
 * them, and forwards the Wizard interface's navigation calls to abstract hooks. start must run
 * first, because it builds the context that fetchContext and subclasses read.
 */
package com.syrolio.wizard

import androidx.annotation.StringRes

import io.reactivex.Observable
import io.reactivex.subjects.Subject

abstract class BaseWizard<TState : Any, TContext : WizardContext>(
    val initialState: TState,
    @StringRes val initialTitleResId: Int,
    @StringRes val initialContinueButtonTextResId: Int,
    val titleSubject: Subject<Int>,
    val continueButtonTextSubject: Subject<Int>,
    val progressSubject: Subject<Int>,
    val currentState: Subject<TState>
) : Wizard<TContext> {

    abstract fun onStart(context: TContext)
    abstract fun onNext()
    abstract fun onPrevious()
    abstract fun onCancel()
    abstract fun onFinish()

    abstract fun createContext(): TContext

    lateinit var context: TContext

    override fun observeTitle(): Subject<Int> {
        return titleSubject
    }

    override fun observeContinueButtonText(): Subject<Int> {
        return continueButtonTextSubject
    }

    override fun observeProgress(): Subject<Int> {
        return progressSubject
    }

    /**
     * States are exposed as strings through hide(), so observers cannot push values back into the
     * subject, unlike the getters above.
     */
    override fun observeState(): Observable<String> {
        return currentState.map { it.toString() }.hide()
    }

    override fun fetchContext(): TContext {
        return context
    }

    /**
     * Calling fetchContext before start throws, since the lateinit context is still unset.
     */
    override fun start() {
        context = createContext()
        onStart(context)
    }

    override fun next() {
        onNext()
    }

    override fun previous() {
        onPrevious()
    }

    override fun cancel() {
        onCancel()
    }

    override fun finish() {
        onFinish()
    }
}
