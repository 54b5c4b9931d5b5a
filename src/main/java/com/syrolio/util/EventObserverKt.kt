package com.syrolio.util

import androidx.lifecycle.Observer

/**
 * Kotlin-lambda form of [EventObserver]: each event's content reaches the lambda once.
 */
class EventObserverKt<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {

    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
