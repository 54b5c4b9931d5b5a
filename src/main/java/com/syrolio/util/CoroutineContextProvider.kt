package com.syrolio.util

import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/**
 * Coroutine context provider.
 */
open class CoroutineContextProvider @Inject constructor() {
    /**
     * to be used when running on Main thread. It is usually used to update the UI.
     */
    open val Main: CoroutineContext by lazy { Dispatchers.Main }

    /**
     * Long running calculations or network/file I/O generally run on the IO thread.
     */
    open val IO: CoroutineContext by lazy { Dispatchers.IO }

    // Most callers read these two in lower case.
    val main: CoroutineContext @JvmName("getMainContext") get() = Main
    val io: CoroutineContext @JvmName("getIoContext") get() = IO
}
