package com.syrolio.helpers

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The coroutine dispatchers the app runs work on, behind one type so tests can swap them.
 */
interface Threading {
    fun computation(): CoroutineDispatcher
    fun io(): CoroutineDispatcher
    fun ui(): CoroutineDispatcher
}
