package com.syrolio.util

import androidx.lifecycle.Observer

/**
 * Observes LiveData of [Event] and hands on each content only the first time it is seen, so a
 * replayed event (after a configuration change or a new observer) does nothing.
 */
class EventObserver<T>(private val onEventUnhandledContent: OnEvent<T>) : Observer<Event<T>> {

    fun interface OnEvent<T> {
        fun onEvent(content: T)
    }

    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let { onEventUnhandledContent.onEvent(it) }
    }
}
