/*
 * Drives a BaseWizard with a stateless4j state machine: each navigation call fires the matching
 * trigger, and each can* query asks whether that trigger is permitted now. onStart builds the
 * machine from the subclass configuration, and a trace pushes every transition's destination and
 * source into the current and previous state subjects. Default subjects are behavior subjects
 * seeded with initial values, so new subscribers get the latest value at once.
 */
package com.syrolio.wizard.stateless

import androidx.annotation.StringRes

import com.syrolio.wizard.BaseWizard
import com.syrolio.wizard.WizardContext
import com.github.oxo42.stateless4j.StateMachine
import com.github.oxo42.stateless4j.StateMachineConfig
import com.github.oxo42.stateless4j.delegates.Trace

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import java.util.Objects

abstract class StatelessWizard<TState : Any, TContext : WizardContext>(
    initialState: TState,
    @StringRes initialTitleResId: Int,
    @StringRes initialContinueButtonTextResId: Int,
    titleSubject: Subject<Int> = BehaviorSubject.createDefault(initialTitleResId),
    continueButtonTextSubject: Subject<Int> = BehaviorSubject.createDefault(initialContinueButtonTextResId),
    progressSubject: Subject<Int> = BehaviorSubject.createDefault(0),
    currentState: Subject<TState> = BehaviorSubject.createDefault(initialState),
    val previousState: BehaviorSubject<TState> = BehaviorSubject.createDefault(initialState)
) : BaseWizard<TState, TContext>(
    initialState,
    initialTitleResId,
    initialContinueButtonTextResId,
    titleSubject,
    continueButtonTextSubject,
    progressSubject,
    currentState
) {

    /**
     * Set only in onStart, so any fire or canFire before start throws because it is uninitialized.
     */
    private lateinit var stateMachine: StateMachine<TState, WizardTriggers>

    override fun onStart(context: TContext) {
        stateMachine = StateMachine(
            initialState,
            onConfigureWizard(context)
        )

        // Runs before setTrace, so the trace does not report this step; the subjects start out
        // seeded with initialState instead.
        stateMachine.fireInitialTransition()

        stateMachine.setTrace(StateUpdateTrace(currentState, previousState))

        // Unhandled triggers are ignored instead of throwing
        stateMachine.onUnhandledTrigger { state, trigger ->
            Objects.toString(state)
            Objects.toString(trigger)
        }
    }

    abstract fun onConfigureWizard(context: TContext): StateMachineConfig<TState, WizardTriggers>

    class StateUpdateTrace<TState : Any>(
        private val currentState: Subject<TState>,
        private val previousState: Subject<TState>
    ) : Trace<TState, WizardTriggers> {
        override fun trigger(trigger: WizardTriggers?) {
            // Nothing
        }

        // Current state is published before previous, so a currentState subscriber that reads
        // previousState in its callback still sees the older previous value.
        override fun transition(trigger: WizardTriggers?, source: TState, destination: TState) {
            currentState.onNext(destination)
            previousState.onNext(source)
        }
    }

    override fun onNext() {
        stateMachine.fire(WizardTriggers.Next)
    }

    override fun onPrevious() {
        stateMachine.fire(WizardTriggers.Previous)
    }

    override fun onCancel() {
        stateMachine.fire(WizardTriggers.Cancel)
    }

    override fun onFinish() {
        stateMachine.fire(WizardTriggers.Finish)
    }

    /**
     * False when the current state has no permitted Next transition, including when a guard blocks
     * it.
     */
    override fun canGoForward(): Boolean {
        return stateMachine.canFire(WizardTriggers.Next)
    }

    override fun canGoBack(): Boolean {
        return stateMachine.canFire(WizardTriggers.Previous)
    }

    override fun canCancel(): Boolean {
        return stateMachine.canFire(WizardTriggers.Cancel)
    }

    override fun canFinish(): Boolean {
        return stateMachine.canFire(WizardTriggers.Finish)
    }

}
