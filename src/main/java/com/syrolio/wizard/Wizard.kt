package com.syrolio.wizard

import io.reactivex.Observable
import io.reactivex.subjects.Subject

/**
 * A multi-step flow: moves between steps and reports the title, button text, progress and state
 * of the current step.
 */
interface Wizard<TContext : WizardContext> {
    fun observeTitle(): Subject<Int>
    fun observeContinueButtonText(): Subject<Int>
    fun observeProgress(): Subject<Int>
    fun observeState(): Observable<String>
    fun fetchContext(): TContext

    fun start()
    fun next()
    fun previous()
    fun cancel()
    fun finish()

    fun canGoForward(): Boolean
    fun canGoBack(): Boolean
    fun canCancel(): Boolean
    fun canFinish(): Boolean

    /**
     * Whether closing the wizard at its current step runs the wizard's close handling.
     */
    fun shouldExecuteCloseLogic(): Boolean
}
