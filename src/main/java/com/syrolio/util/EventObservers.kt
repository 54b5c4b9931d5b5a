package com.syrolio.util

import androidx.lifecycle.Observer

/**
 * Builds an observer that passes each [Event]'s content to [onEvent] once.
 */
fun <T> eventObserver(onEvent: (T) -> Unit): Observer<Event<T>> = EventObserverKt(onEvent)
